/*
 * Wraps the system NotificationManager to create and delete notification channels, build
 * notifications, and post or cancel them. The manager is fetched once in the constructor and
 * shared by every method, so an instance is usable right after construction. The channel calls use
 * the channel API added in Android 8.0 (API level 26). A typical order is createChannel, then
 * getNotification or getEventNotification with that channel's id, then notifyNotification.
 */
package ru.melritra.charger.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import java.util.List;

import ru.melritra.charger.R;
import ru.melritra.charger.di.qualifiers.ApplicationContext;

public class NotificationUtils extends ContextWrapper {

    private Context context;
    NotificationManager mManager;

    public NotificationUtils(@ApplicationContext Context ctx){
        super(ctx);
        context = ctx;
        mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void clearNotification(){
        mManager.cancelAll(); }

    public void createChannel(String name, String descriptionText, int importance,
                              boolean enableLights, boolean enableVibration,
                              int color, int lockscreenVisibility){

        // The first constructor argument is the channel id, so descriptionText becomes the id and
        // name becomes the user-visible name. That same string must be passed as channelID when
        // building notifications.
        NotificationChannel notificationChannel = new NotificationChannel(descriptionText, name, importance);
        notificationChannel.enableLights(enableLights);
        notificationChannel.enableVibration(enableVibration);
        notificationChannel.setLightColor(color);
        notificationChannel.setLockscreenVisibility(lockscreenVisibility);
        mManager.createNotificationChannel(notificationChannel); }

    /**
     * Deletes every channel this app has registered, one id at a time.
     */
    public void deleteAllChannel(){
        List<NotificationChannel> channels = mManager.getNotificationChannels();
        for (NotificationChannel chan: channels){
            mManager.deleteNotificationChannel(chan.getId());
        } }

    /**
     * Checks existence first, so an unknown id is skipped without error.
     */
    public void deleteChannel(String channelId){
        if (isExistChannel(channelId))
            mManager.deleteNotificationChannel(channelId); }

    public Notification getEventNotification(Bitmap bitmap, int contentIntent, String contentTitle,
                                             String contentTextBig, String contentText, int priority,
                                             int visibility, boolean useVibration, boolean usePattern,
                                             Uri usePattern_path, String channelID){
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelID);
        if (bitmap != null)
            builder.setLargeIcon(bitmap);
        // contentIntent is used as a drawable resource id for the small icon; -1 leaves it unset.
        if (contentIntent != -1)
            builder.setSmallIcon(contentIntent);
        if (contentTitle != null)
            builder.setContentTitle(contentTitle);
        if (contentTextBig != null)
            builder.setTicker(contentTextBig);
        if (contentText != null)
            builder.setContentText(contentText);
        // This second setTicker runs unconditionally, so the ticker ends as contentTextBig, even
        // when that is null.
        builder.setTicker(contentTextBig)
                .setVisibility(visibility)
                .setLights(getResources().getColor(R.color.colorAccent), 100, 400)
                .setPriority(priority);
        if (useVibration)
            builder.setVibrate(new long[] {1000, 1000, 1000});
        if (usePattern)
            builder.setSound(usePattern_path);
        return builder.build(); }

    /**
     * Passes every argument straight to the builder, with no null or -1 checks.
     */
    public Notification getNotification(Bitmap bitmap, int contentIntent, String contentTitle, String contentTextBig,
                                        String contentText, int priority,int visibility, String channelID){
        return new NotificationCompat.Builder(context, channelID)
                .setLargeIcon(bitmap)
                .setSmallIcon(contentIntent)
                .setContentTitle(contentTitle)
                .setTicker(contentTextBig)
                .setVisibility(visibility)
                .setContentText(contentText)
                .setPriority(priority)
                .build(); }

    public boolean isExistChannel(String id){
        return mManager.getNotificationChannel(id) != null; }

    public void notifyNotification(Notification notification, int id){
        mManager.notify(id, notification); }

}
