/*
 * Shows a page of links to other apps' store pages, plus a way back to the main screen. Both the
 * back key and starts open a new MainActivity and finish this one, so this page does not stay in
 * the back stack.
 */
package naveen.blowtoanswercallerid;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public class Fullpage extends Activity 
{
  private SurfaceView surfaceView = null;
  private SurfaceHolder surfaceHolder = null;
  @SuppressWarnings("deprecation")
  private Camera camera = null;
  private boolean previewing = false;
  private boolean capturing= false;
  
  /**
   * Tries the market: scheme first, which needs an installed store app to handle it. If
   * startActivity throws, it opens the https store page for the same id. Example: "tigerhunt"
   * becomes the id exampledev.tigerhunt.
   */
  private void openMarketPage(String packageEnd){
	  try{
          String marketpath = "market://details?id=exampledev." + packageEnd;
          Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.setData(Uri.parse(marketpath));
          startActivity(intent);
      }
      catch (Exception e){
          String url = "https://play.google.com/store/apps/details?id=exampledev." + packageEnd;
          Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.setData(Uri.parse(url));
          startActivity(intent);
      }
  }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullpage);

    }
    
    /**
     * Returns true for every key, so no key falls through to default handling; only back does
     * anything.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK) // KeyEvent.KEYCODE_BACK : backkey 
      {
    	  // Back starts MainActivity explicitly instead of returning to whatever screen came
    	  // before.
    	  Intent i = new Intent().setClass(Fullpage.this,MainActivity.class);
    	  startActivity(i);
    	  finish();
      }
      return true;
    }
    public void starts(View view){
    	Intent i = new Intent().setClass(Fullpage.this,MainActivity.class);
  	  startActivity(i);
  	  finish();
    }
    public void game14(View view){
    	openMarketPage("tigerhunt");
    }
    public void game15(View view){
    	openMarketPage("speakkeyboardlite");
    }

     public void game11(View view){
     	openMarketPage("crackyourscreen");
     }
 	public void game12(View view){
 		// Package ids are case-sensitive, and this suffix is passed exactly as written.
 		openMarketPage("Transparent");
 	}
 	public void game13(View view){
 		openMarketPage("fireflystarslockscreen");
 	}
}
