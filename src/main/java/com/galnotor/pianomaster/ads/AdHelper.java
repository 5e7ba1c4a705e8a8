/*
 * Builds ad requests and picks promotional apps for the exit screen. getPromoApps checks a fixed
 * list of package names against the device through isAppInstalled. It keeps only the ones not
 * installed and returns up to four of them in random order, drawn with the shared static Random.
 */
package com.galnotor.pianomaster.ads;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.ads.AdRequest;
import com.galnotor.pianomaster.R;

import java.util.Random;
import java.util.Vector;

public class AdHelper {
    /**
     * Shared by every getPromoApps call, so a new generator isn't created on each call.
     */
    private static final Random random = new Random();

    public static AdRequest buildAdRequest(){
        // Plain request with no targeting or extras; ExitActivity passes it to its banner's
        // loadAd.
        return new AdRequest.Builder().build();
    }

    public static boolean isAppInstalled(Context context, String packageName){

        PackageManager pm = context.getPackageManager();

        try{
            // Only the outcome of the lookup matters: it returns normally when PackageManager
            // knows the package and throws NameNotFoundException otherwise, which becomes false.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        }
        catch(PackageManager.NameNotFoundException e){
            return false;
        }

    }

    public static Vector<PromoApp> getPromoApps(Context context){
        Vector<PromoApp> all = new Vector<>();

        // Each candidate is added only when it is absent from the device, so the pool holds
        // between zero and eleven entries.
        if(!isAppInstalled(context, "com.galnotor.calltracker")){
            all.add(new PromoApp("com.galnotor.calltracker", R.drawable.icon_cell_tracker));
        }
        if(!isAppInstalled(context, "com.galnotor.catandmouse")){
            all.add(new PromoApp("com.galnotor.catandmouse", R.drawable.icon_cats_and_mouse));
        }
        if(!isAppInstalled(context, "com.galnotor.callernamespeaker")){
            all.add(new PromoApp("com.galnotor.callernamespeaker", R.drawable.icon_caller_name_speaker_new));
        }
        if(!isAppInstalled(context, "com.galnotor.flashlight")){
            all.add(new PromoApp("com.galnotor.flashlight", R.drawable.icon_flashlight));
        }
        if(!isAppInstalled(context, "com.galnotor.flashalerts")){
            all.add(new PromoApp("com.galnotor.flashalerts", R.drawable.icon_flashlight_alert));
        }
        if(!isAppInstalled(context, "com.galnotor.gallerylock")){
            all.add(new PromoApp("com.galnotor.gallerylock", R.drawable.icon_gallery_lock));
        }
        if(!isAppInstalled(context, "com.galnotor.photocollage")){
            all.add(new PromoApp("com.galnotor.photocollage", R.drawable.icon_photo_collage));
        }
        if(!isAppInstalled(context, "com.galnotor.pencileffectfree")){
            all.add(new PromoApp("com.galnotor.pencileffectfree", R.drawable.icon_photo_sketch));
        }
        if(!isAppInstalled(context, "com.galnotor.socialselfie")){
            all.add(new PromoApp("com.galnotor.socialselfie", R.drawable.icon_social_selfie));
        }
        if(!isAppInstalled(context, "com.galnotor.stylishtext")){
            all.add(new PromoApp("com.galnotor.stylishtext", R.drawable.icon_stylish_text));
        }
        if(!isAppInstalled(context, "com.galnotor.mynamelivewallpaper")){
            all.add(new PromoApp("com.galnotor.mynamelivewallpaper", R.drawable.icon_my_name_live_wallpaper));
        }
        Vector<PromoApp> apps = new Vector<>();
        // Draws without replacement: each pick removes its entry from all, so no app repeats. With
        // 7 candidates the loop runs 4 times over pools of 7, 6, 5 and 4; with 2 candidates it
        // runs twice; with none it returns an empty Vector.
        for(int i = 0, count = Math.min(4, all.size()); i < count; i++){
            apps.add(all.remove(random.nextInt(all.size())));
        }

        return apps;
    }
}
