package talroVel.module.promote;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * Plain holder for one promoted app, filled from the promotion JSON; the two bitmaps are not
 * written by the saved JSON but stored as separate image files.
 */
public class AppInfo implements Serializable {
	
	private static final long serialVersionUID = -3431946892284085991L;
	
	private String id;
	private String name;
	private String appType;
	private String description;
	private String iconName;
	private String promoteImageName;
	private String latestVersion;
	/**
	 * Read with optDouble, so it is NaN when the price field is missing.
	 */
	private double price;
	private Bitmap icon;
	private Bitmap promoteImage;
	/**
	 * Built as the market details link for the id rather than read from the JSON.
	 */
	private String url;
	
	
	public AppInfo(String id, String name, String appType,
			String description, String iconName, String promoteImageName,
			String latestVersion, double price, Bitmap icon,
			Bitmap promoteImage, String url) {
		
		this.id = id;
		this.name = name;
		this.appType = appType;
		this.description = description;
		this.iconName = iconName;
		this.promoteImageName = promoteImageName;
		this.latestVersion = latestVersion;
		this.price = price;
		this.icon = icon;
		this.promoteImage = promoteImage;
		this.url = url;
	}
	
	/**
	 * @return the appType
	 */
	public String getAppType() {
		return appType;
	}
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @return the icon
	 */
	public Bitmap getIcon() {
		return icon;
	}
	/**
	 * @return the iconName
	 */
	public String getIconName() {
		return iconName;
	}
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	/**
	 * @return the latestVersion
	 */
	public String getLatestVersion() {
		return latestVersion;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @return the price
	 */
	public double getPrice() {
		return price;
	}
	/**
	 * @return the promoteImage
	 */
	public Bitmap getPromoteImage() {
		return promoteImage;
	}
	/**
	 * @return the promoteImageName
	 */
	public String getPromoteImageName() {
		return promoteImageName;
	}
	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}
	/**
	 * @param appType the appType to set
	 */
	public void setAppType(String appType) {
		this.appType = appType;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @param icon the icon to set
	 */
	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}
	/**
	 * @param iconName the iconName to set
	 */
	public void setIconName(String iconName) {
		this.iconName = iconName;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * @param latestVersion the latestVersion to set
	 */
	public void setLatestVersion(String latestVersion) {
		this.latestVersion = latestVersion;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @param price the price to set
	 */
	public void setPrice(double price) {
		this.price = price;
	}
	/**
	 * @param promoteImage the promoteImage to set
	 */
	public void setPromoteImage(Bitmap promoteImage) {
		this.promoteImage = promoteImage;
	}
	/**
	 * @param promoteImageName the promoteImageName to set
	 */
	public void setPromoteImageName(String promoteImageName) {
		this.promoteImageName = promoteImageName;
	}
	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "AppInfo [id=" + id + ", name=" + name + ", appType=" + appType
				+ ", description=" + description + ", iconName=" + iconName
				+ ", promoteImageName=" + promoteImageName
				+ ", latestVersion=" + latestVersion + ", price=" + price
				+ ", icon=" + icon + ", promoteImage=" + promoteImage
				+ ", url=" + url + "]";
	}
	

}
