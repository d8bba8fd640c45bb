package talroVel.module;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cylavo.talroVel.BaseGame;
import com.cylavo.more.MoreActivity;

import java.io.Serializable;

public class Redirect  implements Serializable {
	
	private static final long serialVersionUID = 760429100699629459L;

	/**
	 * Starts the activity from whatever context is given; a non-activity context here may need a
	 * new-task flag for the start to succeed.
	 */
	private static void goToActivity(final Context context, final Class cla) {
		context.startActivity(new Intent(context, cla));
	}
	
	/**
	 * 转向另一Activity
	 * @param baseGame 
	 * @param cla 
	 */
	public static void goToActivity(final BaseGame baseGame, final Class cla) {
		goToActivity(baseGame.getActivity(), cla);
	}
	
	/**
	 * 去market指定app的下载页面
	 * @param baseGame 
	 * @param appId 
	 */
	public static void goToMarket(final BaseGame baseGame, final String appId) {
		// Opens the store details page through the market scheme; if no app handles this scheme
		// nothing opens.
		Uri uri = Uri.parse("market://details?id=" + appId);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			baseGame.getActivity().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * 转向"More Games"界面
	 * @param baseGame 
	 */
	public static void goToMore(final BaseGame baseGame) {
		goToActivity(baseGame.getActivity(), MoreActivity.class);
	}
	
	/**
	 * 去market给app评分
	 * @param baseGame 
	 */
	public static void goToRate(final BaseGame baseGame) {
		// Uses this app's own package name so the store page shown is the one for rating this
		// game.
		Uri uri = Uri.parse("market://details?id=" + baseGame.getActivity().getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		baseGame.getActivity().startActivity(intent);
	}
	
	/**
	 * 替换Activity
	 * @param activity 
	 * @param cla
	 */
	protected static void replaceActivity(final Activity activity, final Class cla) {
		// The new activity is started before finishing, so the current one is replaced rather than
		// leaving an empty back stack.
		goToActivity(activity, cla);
		activity.finish();
	}

	/**
	 * 设置多个view的当前activity的OnClickListener
	 * @param activity
	 * @param listener
	 * @param resId
	 */
	protected static void setOnClickListener(final Activity activity, final View.OnClickListener listener, final int... resId) {
		// Every id must exist in the current layout, since a missing view makes findViewById
		// return null and the call throws.
		for (int i = resId.length - 1; 0 <= i; i--) {
			activity.findViewById(resId[i]).setOnClickListener(listener);
		}
	}
	
	/**
	 * 设置多个view的当前activity的OnClickListener
	 * @param activity
	 * @param listener
	 * @param resId
	 */
	protected static void setOnClickListeners(final Activity activity, final View.OnClickListener listener, final int[] resId) {
		for (int i = resId.length - 1; 0 <= i; i--) {
			activity.findViewById(resId[i]).setOnClickListener(listener);
		}
	}
}
