/*
 * Static settings read by the other screens: the ad SDK ids, the endpoint for the gift list, and
 * the language string that picks which database table Tab1 reads.
 */
package dark.world.status.motivational;

public class Jon
{
	public static String app_name = "";
	public static String DEV_ID = "YOUR_DEV_ID";
	public static String AD_APP_ID = "YOUR_APP_ID";
	public static String language = "";
	public static String AD_LIST = "http://adserver.example/www/get_epic_hindi_app_ad_list.php";
	public static String AD_MAIN = "http://adserver.example/www/get_epic_hindi_app_ad.php";
	public static String AD_GIFT = "http://adserver.example/www/get_epic_hindi_app_ad_gift.php";
	public static String AD_BAN = "http://adserver.example/www/get_epic_hindi_app_ad_ban.php";
}
