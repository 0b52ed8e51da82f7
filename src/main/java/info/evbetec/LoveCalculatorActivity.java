/*
 * Runs a name-pair percentage calculator inside one activity: an opening sound and timed splash,
 * two letter-scoring screens, and result screens that can share the score through a send intent or
 * a Facebook feed post. Control moves by swapping layouts with setContentView. onCreate starts the
 * splash, splashHandler shows the first layout, and clicker1 picks the love or hate input layout.
 * clicker or clicker2 then scores the names and shows a result layout, where clickerh or clickerl
 * go back or share. The fields youtext, yourtext, value and haterlove carry state between these
 * steps, and each init method must run right after its own setContentView, because findViewById
 * only searches the current layout.
 */
package info.evbetec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.BaseRequestListener;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

public class LoveCalculatorActivity extends Activity {
	
	
	/**
	 * Message code that showsplash sends and splashHandler acts on to end the splash.
	 */
	private static final int STOPSPLASH = 0;    
	private static final String TAG = null;
	private static final AsyncFacebookRunner.RequestListener POST = null;
	
	Facebook facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
	
    /**
     * Splash delay in milliseconds; 6000 gives six seconds before the first layout appears.
     */
    private static long SPLASHTIME=6000;
    
    /**
     * Holds whichever sound is playing; each MediaPlayer.create replaces it, and splashHandler and
     * the back images stop and release it.
     */
    private MediaPlayer mMediaPlayer;
    
    Context context;
   
    View v1;
    
    EditText you,your;
    /**
     * Last score as a decimal string, such as "37", written by Calculate or hateper and read by
     * the result screens and the share text.
     */
    String haterlove;
    /**
     * Word placed into the share text by clicker1: " Hate " after the Love button, " Love " after
     * the Hate button.
     */
    String value;
    /**
     * Set to 1 by showsplash; splashHandler only swaps in the first layout when it is 1.
     */
    int splashShown=0;

	String youtext,yourtext;
    
    ProgressDialog mProgress;
    /**
     * Created with the activity on the main thread, so runnables posted to it run on the UI
     * thread; WallPostListener relies on this.
     */
    private Handler mRunOnUi = new Handler();
    
    Button Love,Hate,hatecal,lovecal;
    ImageView hback,hfb,hmail,lback,lfb,lmail;
    
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        // The sound starts before showsplash so it plays through the splash delay; only
        // IllegalArgumentException is caught, and it is shown as a toast.
        try {
            mMediaPlayer  = MediaPlayer.create(getBaseContext(), R.raw.start);
            
            mMediaPlayer.start();
            
            showsplash();
          	
       }catch (IllegalArgumentException e) {
            e.printStackTrace();
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
       }
    }

  /**
   * Receives the delayed STOPSPLASH message, ends the opening sound and moves to the first layout.
   */
  private Handler splashHandler = new Handler() {
      public void handleMessage(Message msg) {
          switch (msg.what) {
              case STOPSPLASH:
                  try {
            		   // Stop and release are wrapped so that any exception is only logged and the
            		   // layout change below still happens.
            		   mMediaPlayer.stop();
                	   mMediaPlayer.release();
                  } catch (Exception e) {
                      Log.e(TAG, "" + e.toString());
                	 
                  }
                 if(splashShown==1)
          	    			{
                	    setContentView(R.layout.first);
                	    initfront();
          	    			}
                  break;
          }
      }
  };

  /**
   * Binds the two buttons of the first layout to one shared clicker1 type, which tells them apart
   * by comparing the view.
   */
  private void initfront() {
	
	
	Love = (Button)findViewById(R.id.love);
	Love.setOnClickListener(new clicker1());
	Hate = (Button)findViewById(R.id.hate);
	Hate.setOnClickListener(new clicker1());  
}
private void initlove()
  { 
	// These ids belong to the love layout. inithate uses the editText1/editText2 ids of the hate
	// layout, so each of them must follow its own setContentView.
	you = (EditText) findViewById(R.id.editTex1);
	your = (EditText) findViewById(R.id.editTex2);
	lovecal = (Button)findViewById(R.id.lovecal);
	lovecal.setOnClickListener(new clicker());
  }  

private void inithate()
{ 
	// Rebinds the shared you and your fields to the hate layout's inputs, so whichever input
	// screen is current feeds the click handlers.
	you = (EditText) findViewById(R.id.editText1);
	your = (EditText) findViewById(R.id.editText2);
	hatecal = (Button)findViewById(R.id.hatecal);
	hatecal.setOnClickListener(new clicker2());
}  
  /**
   * Handles the calculate button of the love input screen.
   */
  class clicker implements View.OnClickListener
  {
	  private final String TAG = null;
	
	
	public void onClick(View v) {
		if(v==lovecal)	
		{
			 youtext = you.getText().toString();
			 yourtext = your.getText().toString();
			 // If either name is empty, a toast is shown and the screen stays as it is, with
			 // nothing scored.
			 if(youtext.equals("") || yourtext.equals("")) {
					Toast.makeText(LoveCalculatorActivity.this, "Both Fields are should be Filled", Toast.LENGTH_LONG).show();
				}else {
			
			// Clearing happens after the text has been copied into youtext and yourtext, so the
			// calculation still sees the entered names.
			you.setText("");
			your.setText("");
			// Calculate must run before initresult, because initresult displays haterlove and
			// builds clickerh instances whose share text reads it.
			Calculate(youtext, yourtext);
			initresult();
            try {            	
                // The result sound replaces the player; the back image on the result screen stops
                // and releases it.
                mMediaPlayer  = MediaPlayer.create(getBaseContext(), R.raw.hate);
                
                mMediaPlayer.start();
              	
           }catch (IllegalArgumentException e) {
                e.printStackTrace();
                
           }	
           
           
		}
		}

	}
}
  
  
  
  /**
   * Routes the first screen's two buttons to their input layouts and records the word used later
   * in the share text.
   */
  class clicker1 implements View.OnClickListener
  {
	  private final String TAG = null;
	
	
	public void onClick(View v) {
		if(v==Love)		
	         {
			   setContentView(R.layout.love);	
			   value= " Hate ";
			   initlove();
	         }
        else if(v==Hate)		
          {
			   setContentView(R.layout.hate);	
			   value= " Love ";
			   inithate();
         }
        
	}
  
  }
  
  /**
   * Mirrors clicker for the hate input screen, scoring with hateper, showing initres and playing
   * the love sound.
   */
  class clicker2 implements View.OnClickListener
  {
	  private final String TAG = null;
	
	
	public void onClick(View v) {
		if(v==hatecal)	
		{
			 youtext = you.getText().toString();
			 yourtext = your.getText().toString();
			 if(youtext.equals("") || yourtext.equals("")) {
					Toast.makeText(LoveCalculatorActivity.this, "Both Fields are should be Filled", Toast.LENGTH_LONG).show();
				}else {
			
			you.setText("");
			your.setText("");
			// hateper fills haterlove before initres reads it.
			hateper(youtext, yourtext);
			initres();
            try {
            	
                mMediaPlayer  = MediaPlayer.create(getBaseContext(), R.raw.love);
                
                mMediaPlayer.start();
              	
           }catch (IllegalArgumentException e) {
                e.printStackTrace();	
           }	
           
           
		}
		}

	}
  
  }
  
  /**
   * Shows the loveresult layout with the score plus "%", and gives each of its three images its
   * own clickerl.
   */
  private void initres()
  {
	  setContentView(R.layout.loveresult);
     
      TextView result = (TextView) findViewById(R.id.loveresult);
      result.setText(haterlove + "%");
      
      lfb = (ImageView)findViewById(R.id.lovefb);
      lmail = (ImageView)findViewById(R.id.lovemail);     
      lback = (ImageView)findViewById(R.id.loveback);
     
     
      // Each clickerl built here captures the current names, value and haterlove in its sharetext
      // when it is constructed.
      lback.setOnClickListener(new clickerl());
      lfb.setOnClickListener(new clickerl());
      lmail.setOnClickListener(new clickerl());
     
    }
  
  
  /**
   * Shows the hateresult layout with the score and gives each of its three images its own
   * clickerh.
   */
  private void initresult()
  {
	  setContentView(R.layout.hateresult);
      
      TextView result = (TextView) findViewById(R.id.hateresult);
      result.setText(haterlove + "%");
      
      hfb = (ImageView)findViewById(R.id.hatefb);
      hmail = (ImageView)findViewById(R.id.hatemail);     
      hback = (ImageView)findViewById(R.id.hateback);
     
      hback.setOnClickListener(new clickerh());
      hfb.setOnClickListener(new clickerh());
      hmail.setOnClickListener(new clickerh());
     
    }
/**
 * Scores both names by letter and maps the total to 0..99. Example: "Tom" gives T 2 + O 1 = 3 and
 * "Sue" gives U 3 + E 2 = 5, so the count is 8. With 6 letters, (i+j)/2 is 3, and count > 6 gives
 * 30 - 3 = 27.
 */
private void hateper(String youtext,String yourtext)
  {
  	int i = youtext.length(); 
  	int j = yourtext.length();
  	
  	int LoveCount = 0;
  	int Count;

  	// Each character is compared case-insensitively; letters not listed add nothing, so a name
  	// without them scores 0.
  	for(Count = 0;Count < i; Count++)
  	{
  	String letter1=youtext.substring(Count,Count+1);
  	if (letter1.equalsIgnoreCase("H")) LoveCount = LoveCount+2;
  	if (letter1.equalsIgnoreCase("A")) LoveCount = LoveCount+2;
  	if (letter1.equalsIgnoreCase("T")) LoveCount = LoveCount+2;
  	if (letter1.equalsIgnoreCase("E")) LoveCount = LoveCount+2;
  	if (letter1.equalsIgnoreCase("Y")) LoveCount = LoveCount+3;
  	if (letter1.equalsIgnoreCase("O")) LoveCount = LoveCount+1;
  	if (letter1.equalsIgnoreCase("U")) LoveCount = LoveCount+3;
  	}
  	
  	for(Count = 0;Count < j; Count++)
  	{
  	String letter2=yourtext.substring(Count,Count+1);
  	if (letter2.equalsIgnoreCase("H")) LoveCount = LoveCount+2;
  	if (letter2.equalsIgnoreCase("A")) LoveCount = LoveCount+2;
  	if (letter2.equalsIgnoreCase("T")) LoveCount = LoveCount+2;
  	if (letter2.equalsIgnoreCase("E")) LoveCount = LoveCount+2;
  	if (letter2.equalsIgnoreCase("Y")) LoveCount = LoveCount+3;
  	if (letter2.equalsIgnoreCase("O")) LoveCount = LoveCount+1;
  	if (letter2.equalsIgnoreCase("U")) LoveCount = LoveCount+3;
  	}
  	
  	// Every later if overwrites amount, so the highest threshold exceeded wins, minus half the
  	// combined length by integer division; a count of 0 leaves amount at 0.
  	int amount=0;
  	if (LoveCount > 0)amount = 5-(i+j)/2;
  	if (LoveCount > 2)amount = 10-(i+j)/2;
  	if (LoveCount > 4)amount = 20-(i+j)/2;
  	if (LoveCount > 6)amount = 30-(i+j)/2;
  	if (LoveCount > 8)amount = 40-(i+j)/2;
  	if (LoveCount > 10)amount = 50-(i+j)/2;
  	if (LoveCount > 12)amount = 60-(i+j)/2;
  	if (LoveCount > 14)amount = 70-(i+j)/2;
  	if (LoveCount > 16)amount = 80-(i+j)/2;
  	if (LoveCount > 18)amount = 90-(i+j)/2;
  	if (LoveCount > 20)amount = 100-(i+j)/2;
  	if (LoveCount > 22)amount = 110-(i+j)/2;
  	
  	if (amount < 0)amount = 0;
  	
  	// Caps high results: a count of 23 or more with 4 letters in all gives 110 - 2 = 108, stored
  	// as 99.
  	if(amount > 99)amount = 99;
  	
  	Log.i(TAG,"Amount" + amount);

  	haterlove = Integer.toString(amount);
  }
  
  /**
   * Same ladder as hateper with different letters. Example: "Leo" gives L 2 + E 2 + O 3 = 7 and
   * "Amy" gives Y 3, so the count is 10. Half of 6 letters is 3, and count > 8 gives 40 - 3 = 37.
   */
  private void Calculate(String youtext,String yourtext)
  {
  	int i = youtext.length(); 
  	int j = yourtext.length();
  	
  	int LoveCount = 0;
  	int Count;

  	for(Count = 0;Count < i; Count++)
  	{
  	String letter1=youtext.substring(Count,Count+1);
  	if (letter1.equalsIgnoreCase("L")) LoveCount = LoveCount+2;
  	// O is matched here and again below, so each O adds 2 + 1 = 3.
  	if (letter1.equalsIgnoreCase("O")) LoveCount = LoveCount+2;
  	if (letter1.equalsIgnoreCase("V")) LoveCount = LoveCount+2;
  	if (letter1.equalsIgnoreCase("E")) LoveCount = LoveCount+2;
  	if (letter1.equalsIgnoreCase("Y")) LoveCount = LoveCount+3;
  	if (letter1.equalsIgnoreCase("O")) LoveCount = LoveCount+1;
  	if (letter1.equalsIgnoreCase("U")) LoveCount = LoveCount+3;
  	}
  	
  	for(Count = 0;Count < j; Count++)
  	{
  	String letter2=yourtext.substring(Count,Count+1);
  	if (letter2.equalsIgnoreCase("L")) LoveCount = LoveCount+2;
  	if (letter2.equalsIgnoreCase("O")) LoveCount = LoveCount+2;
  	if (letter2.equalsIgnoreCase("V")) LoveCount = LoveCount+2;
  	if (letter2.equalsIgnoreCase("E")) LoveCount = LoveCount+2;
  	if (letter2.equalsIgnoreCase("Y")) LoveCount = LoveCount+3;
  	if (letter2.equalsIgnoreCase("O")) LoveCount = LoveCount+1;
  	if (letter2.equalsIgnoreCase("U")) LoveCount = LoveCount+3;
  	}
  	
  	int amount=0;
  	if (LoveCount > 0)amount = 5-(i+j)/2;
  	if (LoveCount > 2)amount = 10-(i+j)/2;
  	if (LoveCount > 4)amount = 20-(i+j)/2;
  	if (LoveCount > 6)amount = 30-(i+j)/2;
  	if (LoveCount > 8)amount = 40-(i+j)/2;
  	if (LoveCount > 10)amount = 50-(i+j)/2;
  	if (LoveCount > 12)amount = 60-(i+j)/2;
  	if (LoveCount > 14)amount = 70-(i+j)/2;
  	if (LoveCount > 16)amount = 80-(i+j)/2;
  	if (LoveCount > 18)amount = 90-(i+j)/2;
  	if (LoveCount > 20)amount = 100-(i+j)/2;
  	if (LoveCount > 22)amount = 110-(i+j)/2;
  	
  	// Long names with a low count would give a negative amount, so it stops at zero.
  	if (amount < 0)amount = 0;
  	
  	if(amount > 99)amount = 99;
  	
  	Log.i(TAG,"Amount" + amount);
  	haterlove = Integer.toString(amount);
  }

  
  
  
  /**
   * Locks portrait orientation and schedules STOPSPLASH after SPLASHTIME; onCreate has already
   * started the sound.
   */
  protected void showsplash()
  {splashShown=1;

  this.setRequestedOrientation(	ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      
      Message msg = new Message();
      msg.what = STOPSPLASH;
      splashHandler.sendMessageDelayed(msg, SPLASHTIME);

  }
  
  /**
   * Asks the Facebook SDK to authorize with the listed permissions; errors and cancel are ignored
   * by the empty callbacks.
   */
  private void startFacebookLogin()
  {
	  try{	
		  facebook.authorize(this , 
	    		   new String[]{"publish_stream", "publish_checkins","offline_access","email","read_stream"}, 
		       		 
		       new Facebook.DialogListener() {		
				public void onFacebookError(FacebookError e) {}		
				public void onError(DialogError e) {	}	
				public void onComplete(Bundle values) {
					
						System.out.println("FB Authorized...");
						// On a valid session it prints the "me" request result and then closes the
						// activity with finish.
						if(facebook.isSessionValid()){
							try {
								System.out.println("Getting my Info....");
								System.out.println(facebook.request("me"));
								LoveCalculatorActivity.this.finish();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					
				
	         
			 public void onCancel() {	}	
	      	});
	  	}catch(Exception e){
	  	
	  		finish();
	  		e.printStackTrace();
	  	}
}
  /**
   * Hands the returned result to authorizeCallback so the SDK can finish an authorize started from
   * this activity; any exception closes the activity.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    System.out.println("Called Activity Result....");
	    try{
	    
	    facebook.authorizeCallback(requestCode, resultCode, data);
		
	}catch(Exception e){
		finish();
		e.printStackTrace();
	}
  }
  
   
	  
	  /**
	   * Completion callback of the feed post; it posts through mRunOnUi so the dialog and toast
	   * are handled on the UI thread.
	   */
	  private final class WallPostListener extends BaseRequestListener {
	  
	    
			public void onComplete(final String response, final Object state) {
	            
				mRunOnUi.post(new Runnable() {
	    			
	                public void run() {
	                	
	                	// mProgress is the dialog that postToFacebook created and showed before
	                	// sending the request.
	                	mProgress.cancel();    
	 
	                	Toast.makeText(LoveCalculatorActivity.this, "Posted to Facebook", Toast.LENGTH_SHORT).show();
	                }
	            });
	    		
	        }
	  }
	  
	  /**
	   * Shows a progress dialog, then sends a feed post whose message is review, along with fixed
	   * name, caption, link, description and picture values.
	   */
	  private void postToFacebook(String review) {
		  Log.i(TAG, "Coming");
		  
	  mProgress = new ProgressDialog(LoveCalculatorActivity.this);
	    
	  mProgress.setMessage("Posting ...");
	    
	  mProgress.show();
	    
	    Log.i(TAG, "Coming1");
	    
		 
		 AsyncFacebookRunner mAsyncFbRunner = new AsyncFacebookRunner(facebook);
	    Log.i(TAG, "Coming2");
	    
		    Bundle params = new Bundle();
		    
		    params.putString("message", review);
		    	    
		    params.putString("name", "Dexter");
		    
		    params.putString("caption", "sample-blog.example");
		    
		    params.putString("link", "http://www.sample-blog.example");
		    
		    params.putString("description", "Dexter, seven years old dachshund who loves to catch cats, eat carrot and krupuk");
		    
		    params.putString("picture", "http://twitpic.com/show/thumb/6hqd44");
		    
		    // The request is sent asynchronously to "me/feed" with the "post" method;
		    // WallPostListener dismisses the dialog when it completes.
		    mAsyncFbRunner.request("me/feed", params, new WallPostListener(), "post");
		    
		    Log.i(TAG, "Coming3");
	  }
	  
	  
	    
	 
	  
	  
	  /**
	   * Returning true lets the inflated menu be shown.
	   */
	  @Override
	public boolean onCreateOptionsMenu(Menu menu) {
	// Inflate the menu; this adds items to the action bar if it is present.
		
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
		}


		/**
		 * Handles the three images on the hateresult screen: back, send intent and Facebook post.
		 */
		class clickerh implements View.OnClickListener{ 
			private final String TAG = null;
			
			/**
			 * Built once when this listener is constructed, so it keeps the names, value and score
			 * from that moment even after the inputs are cleared.
			 */
			String sharetext = "I Shared the Relationship Calculation to you. " + youtext + " & " + yourtext + " " + value +" possibility is " +haterlove+ "% Do you like to Check yours https://market.android.com/details?id=info.evbetec&feature=search_result#?t=W251bGwsMSwxLDEsImluZm8ubG92ZWNhbHNjaSJd";
			
			public void onClick(View v)
			{
		    
				if(v==hback)		
					{
						// Stops and releases the result sound before returning to the first
						// layout; exceptions are only logged.
						try { 
							mMediaPlayer.stop();
							mMediaPlayer.release();
                           } catch (Exception e) {
                        	   Log.e(TAG, "" + e.toString());
                           }
						 setContentView(R.layout.first);	
						 initfront();
					}
			    else if(v==hmail)		
			         {
			        	 Log.i(TAG,""+sharetext.length());
						 
			   			  // Opens a chooser for an ACTION_SEND intent carrying the subject and
			   			  // sharetext.
			   			  Intent i1 = new Intent(android.content.Intent.ACTION_SEND);
			   			  i1.setType("plain/text");
			   			  i1.putExtra(android.content.Intent.EXTRA_SUBJECT, "My Relationship");

			   			  i1.putExtra(android.content.Intent.EXTRA_TEXT, sharetext);
			   			  startActivity(Intent.createChooser(i1, "Choose from list"));
			  			   
			        	 
			        	 
			         }
			    
			    else if(v==hfb)		
			    	{
			    	
					  // Posts only the percentage string as the feed message.
					  postToFacebook(haterlove);
					  
				    	
			    }
			}
			}
		/**
		 * Handles the three images on the loveresult screen in the same way as clickerh.
		 */
		class clickerl implements View.OnClickListener{ 
			private final String TAG = null;
			
			String sharetext = "I Shared the Relationship Calculation to you. " + youtext + " & " + yourtext + " " + value +" possibility is " +haterlove+ "% Do you like to Check yours https://market.android.com/details?id=info.evbetec&feature=search_result#?t=W251bGwsMSwxLDEsImluZm8ubG92ZWNhbHNjaSJd";
			
			public void onClick(View v)
			{
		    
				if(v==lback)		
					{
						try { 
							mMediaPlayer.stop();
							mMediaPlayer.release();
                           } catch (Exception e) {
                        	   Log.e(TAG, "" + e.toString());
                           }
						 setContentView(R.layout.first);
						 initfront();
					}
			    else if(v==lmail)		
			         {
			        	 Log.i(TAG,""+sharetext.length());
						 
			   			  Intent i1 = new Intent(android.content.Intent.ACTION_SEND);
			   			  i1.setType("plain/text");
			   			  i1.putExtra(android.content.Intent.EXTRA_SUBJECT, "My Relationship");

			   			  i1.putExtra(android.content.Intent.EXTRA_TEXT, sharetext);
			   			  startActivity(Intent.createChooser(i1, "Choose from list"));
			        	 
			         }
			    
			    else if(v==lfb)		
			    	{
					  // Posts the whole sharetext as the feed message.
					  postToFacebook(sharetext);

			    }
			}
			}
		  
		}
