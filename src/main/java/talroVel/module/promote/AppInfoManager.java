/*
 * Loads the promotion info for this app and caches it in one shared instance. getAppInfo first
 * returns the cached info; without one it asks the promotion service, writes a success to three
 * files under the app's data folder, and falls back to those files when the service fails.
 * getAppInfoFromInputStream turns a JSON text and two images into an AppInfo; when no image stream
 * is given it downloads each image from the service. The _lock keeps threads from fetching at the
 * same time in getAppInfo.
 */
package talroVel.module.promote;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoManager  implements Serializable {
	
	private static final long serialVersionUID = -691850644845489783L;
	
	private static final String marketUrlPrefix = "market://details?id=";
	private static final String SAVE_PREFIX = "data/data/";
	
	/** The promotion service; the system property promote.host points the game at another one. */
	private static final String host = System.getProperty("promote.host", "http://appservices.gamestudio.example/");
	private static final String infoAddr = "promote.php";
	private static final String saveFileName = "/promote.dat";
	private static final String iconSaveFileName = "/icon.png";
	private static final String promoteImageSaveFileName = "/promoteImage.png";
	
	/**
	 * Built once by getSingleton; its context and paths then stay fixed.
	 */
	private static AppInfoManager appInfoManager = null;
	
	/**
	 * Only the context from the first call is kept; later calls return the same instance and
	 * ignore their context.
	 */
	public static synchronized AppInfoManager getSingleton(Context context) {
		if(null == appInfoManager) {
			appInfoManager = new AppInfoManager(context);
		}
		
		return appInfoManager;
	}
	
	/**
	 * Runs AppInfoPreloader on a new background thread and returns at once.
	 */
	public static void init(Context context) {
		new Thread(new AppInfoPreloader(context)).start();
	}
	
	private AppInfo appInfo = null;
	private Context context;
	
	private String appInfoSavePath;
	private String iconSavePath;
	private String promoteImageSavePath;
	private Object _lock = new Object();
	
	private AppInfoManager(Context context) {
		this.context = context;
		// Each path is the package name placed between SAVE_PREFIX and a fixed file name, one file
		// per part.
		appInfoSavePath = SAVE_PREFIX + this.context.getPackageName() + saveFileName;
		iconSavePath = SAVE_PREFIX + this.context.getPackageName() + iconSaveFileName;
		promoteImageSavePath = SAVE_PREFIX + this.context.getPackageName() + promoteImageSaveFileName;
	}
	
	
	
	/**
	 * Any failure in reading or parsing the JSON returns null. A failed image download only leaves
	 * that image null, so the info can still be built without pictures.
	 */
	private AppInfo getAppInfoFromInputStream(InputStream infoInput, InputStream iconInput, InputStream promoteImageInput) {
		AppInfo appInfo = null;
	
		try {
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(infoInput));
			String jsonStr = readBufferedReader(bufferedReader);
			JSONObject jsonObject = new JSONObject(jsonStr);
			
			String id = jsonObject.optString("id");
			String name = jsonObject.optString("name");
			String appType = jsonObject.optString("appType");
			String description = jsonObject.optString("description");
			String iconName = jsonObject.optString("iconName");
			String promoteImageName = jsonObject.optString("promoteImageName");
			String latestVersion = jsonObject.optString("latestVersion");
			// optDouble gives NaN when there is no price; saveAppInfo relies on this.
			double price = jsonObject.optDouble("price");
			
			String url = marketUrlPrefix + id;
			
			Bitmap icon;
			
			if(null == iconInput) {
				try{
					// The image address is host, then the id with dots turned into slashes, then
					// the file name: id "a.b" with icon "i.png" becomes host + "a/b/i.png".
					URL imageUrl = new URL(host + id.replace('.', '/') + "/" + iconName);
					InputStream stream = imageUrl.openStream();
					icon = BitmapFactory.decodeStream(stream);
					stream.close();
				}catch (Exception e) {
					e.printStackTrace();
					icon = null;
				}
			}
			else
			{
				icon = BitmapFactory.decodeStream(iconInput);
			}
			
			Bitmap promoteImage;
			if(null == promoteImageInput) {
				try{
					URL imageUrl = new URL(host + id.replace('.', '/') + "/" + promoteImageName);
					InputStream stream = imageUrl.openStream();
					promoteImage = BitmapFactory.decodeStream(stream);
					stream.close();
				}catch (Exception e) {
					e.printStackTrace();
					promoteImage = null;
				}
			}
			else
			{
				promoteImage = BitmapFactory.decodeStream(promoteImageInput);
			}
			
			appInfo = new AppInfo(id, name, appType,
					description, iconName, promoteImageName,
					latestVersion, price, icon,
					promoteImage, url);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		
		return appInfo;
	}
	
	/**
	 * @return the appInfo
	 * @method if appInfo is null then try fetch on line.
	 * 			if fetch failed then load local file
	 */
	public AppInfo getAppInfo() {
		synchronized(_lock) {
			// A cached info is returned as is; clear it through getRefreshAppInfo to fetch again.
			if(null != appInfo) {
				return appInfo;
			}
			appInfo = getAppInfoOnLine(context.getPackageName());
			if(null == appInfo) {
				appInfo = getAppInfoLocal();
			}
			else {
				// Only fresh online data is written to disk; data loaded from the files is not
				// written back.
				saveAppInfo(appInfo);
			}
			
			return appInfo;
		}
	}
	
	/**
	 * @method just try load local file
	 */
	public AppInfo getAppInfoLocal() {
		AppInfo appInfo = null;
		try {
			// All three files must exist; if any is missing the whole load gives null.
			FileInputStream in = new FileInputStream(appInfoSavePath);
			FileInputStream icon = new FileInputStream(iconSavePath);
			FileInputStream promote = new FileInputStream(promoteImageSavePath);
			appInfo = getAppInfoFromInputStream(in, icon, promote);
		}catch (FileNotFoundException e) {
			e.printStackTrace();
			appInfo = null;
		}
		return appInfo;
	}
	
	/**
	 * @method just try fetch on line
	 */
	public AppInfo getAppInfoOnLine(String packageName) {
		AppInfo appInfo = null;
		try{
			// The package name is sent as the appid query value.
			URL url = new URL(host + infoAddr + "?appid=" + packageName);
			InputStream in = url.openStream();
			appInfo = getAppInfoFromInputStream(in, null, null);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			appInfo = null;
		}
		return appInfo;
	}
	
	/**
	 * 清空已缓存的AppInfo并重新获取
	 */
	public AppInfo getRefreshAppInfo() {
		// Drops the cached info so the following getAppInfo goes to the service again.
		appInfo = null;
		return getAppInfo();
	}
	
	public String readBufferedReader(BufferedReader bf ) throws IOException {
		
		StringBuilder sb = new StringBuilder();
		
		String line;
		
		// readLine strips line breaks, so the lines are joined directly; this suits JSON, where
		// line breaks carry no meaning.
		while((line = bf.readLine()) != null) {
			sb.append(line);
		}
		
		return new String(sb.toString());
	}

    public void saveAppInfo(AppInfo appInfo) {
    	JSONObject jsonObject = new JSONObject();
    	
    	try {
			
			jsonObject.put("id", appInfo.getId());
			jsonObject.put("name", appInfo.getName());
	    	jsonObject.put("appType", appInfo.getAppType());
	    	jsonObject.put("description", appInfo.getDescription());
	    	jsonObject.put("iconName", appInfo.getIconName());
	    	jsonObject.put("promoteImageName", appInfo.getPromoteImageName());
	    	jsonObject.put("latestVersion", appInfo.getLatestVersion());
	    	// an info without a price keeps none
	    	if (!Double.isNaN(appInfo.getPrice()))
	    		jsonObject.put("price", appInfo.getPrice());
	    	
	    	try{
				// The JSON is written first; each image file is written only when that image is
				// present, so a missing image leaves any older file in place.
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(appInfoSavePath)));
				writer.write(jsonObject.toString());
				writer.close();
				if(null != appInfo.getIcon()) {
					FileOutputStream iconOut = new FileOutputStream(iconSavePath);
					appInfo.getIcon().compress(Bitmap.CompressFormat.PNG, 90, iconOut);
					iconOut.close();
				}
				if(null != appInfo.getPromoteImage()) {
					FileOutputStream promoteOut = new FileOutputStream(promoteImageSavePath);
					appInfo.getPromoteImage().compress(Bitmap.CompressFormat.PNG, 90, promoteOut);
					promoteOut.close();
				}
	    	}catch(IOException e) {
	    		e.printStackTrace();
	    	}
    	
    	}catch(JSONException e) {
    		e.printStackTrace();
    	}
    }
    
}
