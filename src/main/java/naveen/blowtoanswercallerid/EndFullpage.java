/*
 * Shows a page of buttons, each of which opens another app by a package-name suffix. If that app
 * can't be started, the handler falls back to the app's store page in a viewer. Every public
 * handler takes a View, which is the form that a layout's onClick attribute calls.
 */
package naveen.blowtoanswercallerid;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

public class EndFullpage extends Activity
{
	/**
	 * The full package name is "exampledev." plus the suffix. getLaunchIntentForPackage returns
	 * null for an app that isn't installed, so startActivity then fails. Either catch opens the
	 * same store page.
	 */
	private void openApp(String packageEnd){
		try
        {
            Intent starterIntent = getPackageManager().getLaunchIntentForPackage("exampledev."+packageEnd);
            startActivity(starterIntent);
        }
        catch (ActivityNotFoundException anfe)
        {
            String url = "https://play.google.com/store/apps/details?id=exampledev." + packageEnd;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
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
        setContentView(R.layout.fullpageend);
    }
    public void starts(View view){
    	openApp("elephantbrakedancingnshakedance");
    }
    
    public void game11(View view){
    	openApp("transparentlockscreen");
    }
    public void game12(View view){
    	openApp("oldphonedialer");
    }
    public void game13(View view){
    	openApp("nakedphotosmania");
    }
    public void game14(View view){
    	openApp("dolphin3dparadise");
    }

}
