/*
 * Lists and looks up installed packages through the context's package manager. getInstalledElfList
 * joins the names of installed packages that match one of PACKAGE_PREFIX into one string split by
 * SEPARATOR, using isElfPrefix as the filter; isInstalled checks for one exact package name.
 */
package talroVel.module;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.Serializable;
import java.util.List;

public class ModuleConstants  implements Serializable  {
	private static final long serialVersionUID = 5175407540372261178L;
	
	public static final String[] PACKAGE_PREFIX = {"com.elf", "com.cylavo", "elf.game"};
	
	private static final String APP_URLS =  "http://appservices.gamestudio.example/more.php?id=";
	
	public static final String EXCLUDE = "#exclude=";
	
	public static final String EXCLUDE_MODE = "&mode=removeExclude";
	
	public static final String SEPARATOR = ";";
	
	public static final String getAppUrl() {
		return APP_URLS ;
	}
	
	/**
	 * The first flag puts SEPARATOR before every match but the first: matches "a" and "b" give
	 * "a;b", one match gives just its name, and no match gives an empty string.
	 */
	public static String getInstalledElfList(final Context context){		
		String installedList = "";
		boolean first = false;
		final List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
		for(int i = 0; i < packages.size(); i++) {
			final PackageInfo packageInfo = packages.get(i);
			if(isElfPrefix(packageInfo.packageName)){
				if(first) installedList = installedList + SEPARATOR;
				installedList = installedList + packageInfo.packageName;
				if(!first) first = true;
			}
		}		
		return installedList;
	}
	
	/**
	 * Plain case-sensitive startsWith against each prefix in order; the first hit returns true.
	 */
	public static boolean isElfPrefix(final String packageName) {
		for(int i = 0; i < PACKAGE_PREFIX.length; i++) {
			if(packageName.startsWith(PACKAGE_PREFIX[i])){
				return true;
			}
		}		
		return false;
	}
	
	/**
	 * Needs an exact, full package name; a prefix alone does not match.
	 */
	public static boolean isInstalled(final Context context, final String packageName){
		final List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
		for(int i = 0; i < packages.size(); i++) {
			if(packageName.equals(packages.get(i).packageName)){
				return true;
			}
		}
		return false;
	}

}
