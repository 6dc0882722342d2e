/*
 * Opens app store pages, store searches, web URLs and an email chooser through Intents. Most store
 * methods try the store's own URI scheme first and, if starting that activity throws, for example
 * when no installed app handles the scheme, start a second Intent with the store's web address,
 * which a browser can open. Each of these adds FLAG_ACTIVITY_NEW_TASK because the Context passed
 * in need not be an Activity, and starting an activity from a non-Activity context needs that
 * flag. Most methods do nothing for a null context or id.
 */
package com.selravo.reversi.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.selravo.reversi.R;

public class UtilInfos {

    /**
     * String keys that callers can use to tell the menu actions apart.
     */
    public final static String REMOVE_ADS = "remove_ads";
    public final static String RATE_KEY = "rate";
    public final static String OTHERS_KEY = "others";
    public final static String ABOUT_KEY = "about";
    public final static String CONTACT_KEY = "contact";

    /**
     * Title shown on the chooser that contact opens.
     */
    public static final String INTENT_SHARE = "Share";

    public static void launchMarketLink(Context context, String packageName) {
        if (context != null && packageName != null) {
            try {
                Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
            } catch (Exception ex) {
                Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
            }
        }
    }

    /**
     * InlinedApi is suppressed because FLAG_INCLUDE_STOPPED_PACKAGES is only added on API levels
     * where the SDK check below allows it.
     */
    @SuppressLint("InlinedApi")
    public static void launchSamsungLink(Context context, String appId) {
        if (context != null && appId != null) {
            try {
                Intent launch = new Intent();
                launch.setData(Uri.parse("samsungapps://ProductDetail/"+appId));
                // CLEAR_TOP along with NEW_TASK; both the store-scheme attempt and the web
                // fallback build this same flag set.
                int flag = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
                // FLAG_INCLUDE_STOPPED_PACKAGES exists only from HONEYCOMB_MR1 (API 12), so older
                // devices get just the first two flags.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                    flag |= Intent.FLAG_INCLUDE_STOPPED_PACKAGES;
                }
                launch.addFlags(flag);
                context.startActivity(launch);
            } catch (Exception ex) {
                Intent launch = new Intent();
                launch.setData(Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId="+appId));
                int flag = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                    flag |= Intent.FLAG_INCLUDE_STOPPED_PACKAGES;
                }
                launch.addFlags(flag);
                context.startActivity(launch);
            }
        }
    }

    public static void launchSlideme(Context context, String appId) {
        if (context != null && appId != null) {
            try {
                // Both URIs here are fixed strings, so the result does not depend on the appId
                // beyond its null check.
                Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("sam://details?bundleId=00000000-0000-0000-0000-000000000000"));
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
            } catch (Exception ex) {
                Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://slideme.org/application/world-cup-2014"));
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
            }
        }
    }

    public static void launchAmazon(Context context, String appId) {
        if (context != null && appId != null) {
            try {
                // The p parameter names the package to show; the web fallback passes the same
                // value.
                Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + appId));
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
            } catch (Exception ex) {
                Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + appId));
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
            }
        }
    }

    /**
     * Searches the Play Store by a fixed query limited to apps, with the same search on
     * play.google.com as the fallback.
     */
    public static void searchMarketLink(Context context) {
        if (context != null) {
            try {
                Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=Jane+Doe&c=apps"));
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
            } catch (Exception ex) {
                Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=Jane+Doe&c=apps"));
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
            }
        }
    }

    @SuppressLint("InlinedApi")
    public static void searchSamsungLink(Context context) {
        if (context != null) {
            try {
                Intent launch = new Intent();
                launch.setData(Uri.parse("samsungapps://SellerDetail/SELLER_ID"));
                int flag = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                    flag |= Intent.FLAG_INCLUDE_STOPPED_PACKAGES;
                }
                launch.addFlags(flag);
                context.startActivity(launch);
            } catch (Exception ex) {
                Intent launch = new Intent();
                launch.setData(Uri.parse("http://www.samsungapps.com/appquery/sellerProductList.as?SellerID=SELLER_ID"));
                int flag = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                    flag |= Intent.FLAG_INCLUDE_STOPPED_PACKAGES;
                }
                launch.addFlags(flag);
                context.startActivity(launch);
            }
        }
    }

    public static void searchSlideme(Context context) {
        if (context != null) {
            try {
                Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("sam://search?q=pub:janedoe"));
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
            } catch (Exception ex) {
                Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://slideme.org/user/janedoe"));
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
            }
        }
    }

    public static void searchAmazon(Context context) {
        if (context != null) {
            try {
                // The query text is put into the URI with its space unencoded, in both this
                // attempt and the fallback.
                Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?s=Jane Doe"));
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
            } catch (Exception ex) {
                Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.amazon.com/gp/mas/dl/android?s=Jane Doe"));
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
            }
        }
    }

    public static void launchUrl(Context context, String url) {
        // Null, empty and all-whitespace URLs are ignored; there is no fallback, so an unhandled
        // URI throws to the caller.
        if (context != null && url != null && !"".equals(url.trim())) {
            Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }

    /**
     * Unlike the other methods this has no null check, so context must be non-null; the recipient
     * and subject come from string resources.
     */
    public static void contact(Context context) {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.email)});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getString(R.string.email_subject));

        // A chooser lets the user pick a mail or text app for the plain-text message instead of
        // opening a default app directly.
        Intent chooserIntent = Intent.createChooser(emailIntent, INTENT_SHARE);
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(chooserIntent);
    }
}
