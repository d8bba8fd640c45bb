/*
 * Full-screen element that shows one app promotion when it is usable. The constructor fetches
 * AppInfo from the AppInfoManager singleton and marks the frame invalid in four cases: none is
 * returned, its id is the text "null", its name, description or image is missing, or the app is
 * already installed. Otherwise it copies every layout value from a PromoteConfig into package
 * fields that Element reads while drawing. It then adds the Element plus cancel and download
 * buttons whose codes go to one shared PromoteClickListener.
 */
package talroVel.module.promote;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

import com.cylavo.talroVel.BaseGame;
import com.cylavo.talroVel.ButtonSprite;
import com.cylavo.talroVel.ElfType;
import com.cylavo.talroVel.IntCallback;
import com.cylavo.talroVel.LayerType;

import talroVel.module.ModuleConstants;

import java.io.Serializable;

public class PromoteFrame extends com.cylavo.talroVel.Element implements Serializable {
	private static final long serialVersionUID = 8294186133147169340L;
	
	/**
	 * Button codes given to configure and matched in PromoteClickListener.onResult.
	 */
	static final int CANCEL = 0;
	static final int DOWNLOAD = 1;
	
	Bitmap promoteBm;
	AppInfo appInfo;
	Animate animate;
	
	int backgroundId;
	int ornatoId;
	
	String titleStr;
	String infoStr;
	Point titlePos;
	int titleColor;
	
	int describeColor;
	Point describeLTPos;
	Point describeSize;
	int describeLines;
	
	int boxColor;
	
	Point imageLTPos;
	Point ornatoPos;
	Point backgroundPos;
	
	private Point downloadIds;
	private Point cancelIds;
	private Point loadPos;
	private Point cancelPos;
	
	float titlePaintSize;
	float describePaintSize;
	float boxPaintSize;
	
	float matchRate = 1.f;
	
	/**
	 * Built at field initialisation with this frame, before the constructor body runs; it only
	 * keeps the reference.
	 */
	private IntCallback onClickListener = new PromoteClickListener(this);
	
	public PromoteFrame(BaseGame mGame, LayerType frameLayer, LayerType spaceBar, Animate animate,
			boolean isLandscape) {
		super(mGame, frameLayer, 0, 0, mGame.viewWidth, mGame.viewHeight);
		appInfo = AppInfoManager.getSingleton(mGame.getActivity()).getAppInfo();
		this.animate = animate;
		if (appInfo != null) {
			if (appInfo.getId().equals("null")) {
				setValid(false);
				return;
			}
			titleStr = appInfo.getName();
			infoStr = appInfo.getDescription();
			promoteBm = appInfo.getPromoteImage();
			if (titleStr == null || infoStr == null || promoteBm == null) {
				setValid(false);
				return;
			} else if (ModuleConstants.isInstalled(mGame.getActivity(), appInfo.getId())) {
				setValid(false);
				return;
			} else {
				PromoteConfig config = new PromoteConfig(mGame, isLandscape);
				
				matchRate = config.getMatchRate();
				titleColor = config.titleColor();
				describeColor = config.describeColor();
				boxColor = config.boxColor();
				
				titlePos = config.pTitle();
				loadPos = config.pLoad();
				cancelPos = config.pCancel();
				imageLTPos = config.pImage();
				describeLTPos = config.pDescribeLT();
				describeSize = config.pDescribeSize();
				backgroundPos = config.pBackground();
				ornatoPos = config.pOrnato();
				
				titlePaintSize = config.titlePaintSize();
				describePaintSize = config.describePaintSize();
				boxPaintSize = config.boxPaintSize();
				describeLines = config.describeLines();
				
				backgroundId = config.background();
				ornatoId = config.ornato();
				downloadIds = config.loadIds();
				cancelIds = config.cancelIds();
				
				add(new Element(this));
				ButtonSprite cancelButton = new ButtonSprite(mGame, this, ElfType.MEDIUM_SHOT,
						spaceBar, cancelIds.x, cancelIds.y);
				// Button positions are offsets from the frame centre, the same origin that Element
				// uses.
				cancelButton.setPosition(getWidth() / 2.0F + cancelPos.x, getHeight() / 2.0F + cancelPos.y);
				cancelButton.configure(CANCEL, onClickListener);
				add(cancelButton);
				ButtonSprite downloadButton = new ButtonSprite(mGame, this, ElfType.MEDIUM_SHOT,
						spaceBar, downloadIds.x, downloadIds.y);
				downloadButton.setPosition(getWidth() / 2.0F + loadPos.x, getHeight() / 2.0F + loadPos.y);
				downloadButton.configure(DOWNLOAD, onClickListener);
				add(downloadButton);
			}
		} else {
			setValid(false);
		}
		// Reached on the valid path and when appInfo is null; the three early returns above skip
		// it.
		this.animate.init(this);
	}
	
	@Override
	public void draw(Canvas canvas) {
		// The animation step runs before the children draw, so its changes for this frame are seen
		// in the same draw.
		animate.action(this);
		super.draw(canvas);
	}
}
