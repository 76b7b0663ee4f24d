/*
 * Turns Firebase push messages into system notifications with an image. onMessageReceived checks a
 * stored on/off setting, converts the data and notification payloads to JSON, and hands each one
 * to showJsonNotification. That method picks the id and category and starts ImageNotificationTask,
 * which downloads the image off the main thread and then calls showNotification. showNotification
 * builds the notification and plays a sound from the app's raw resources. onNewToken reports the
 * device token to the backend the same way the GCM registration service does.
 */
package com.teltevo.app.Fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import app.ui.ScreenUtils;

import app.callback.fcm.FcmTokenErrorListener;
import app.callback.fcm.FcmTokenUpdateListener;
import app.ui.ApiClient;
import app.ui.TransportUtils;

import com.teltevo.app.MainActivity;
import com.teltevo.app.NewsDetails;
import com.teltevo.app.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
	/**
	 * Created on the first notification on Android O or later and reused afterwards, so the
	 * channel's name comes from the title of that first notification.
	 */
	public NotificationChannel notificationChannel;

	/**
	 * doInBackground fetches the image. onPostExecute then runs on the main thread and shows the
	 * notification with the decoded bitmap, or with null if the download or decoding failed.
	 */
	private class ImageNotificationTask extends AsyncTask {
		public int notificationId;

		public Intent intent;
		public String newsId;
		public String title;

		public String type;

		public String imageUrl;



		public ImageNotificationTask(Context context, int notificationId, String newsId,Intent intent,String type,String ptitle,String imageUrl) {
			this.notificationId = notificationId;
			this.title = ptitle;
			this.newsId = newsId;
			this.type = type;

			this.imageUrl = imageUrl;
			this.intent = intent;
		}

		@Override
		public void onPostExecute(Object obj) {
			Bitmap bitmap = (Bitmap)obj;
			super.onPostExecute(bitmap);

			showNotification(notificationId, newsId, intent, type, title, bitmap);
		}

		@Override
		public Object doInBackground(Object[] params) {


			try {

				// imageUrl is appended to the server base URL, so the payload carries a path
				// relative to it.
				URL url = new URL(TransportUtils.serverBaseUrl+imageUrl);
				HttpURLConnection connection = (HttpURLConnection) url
						.openConnection();
				connection.setDoInput(true);
				connection.connect();
				InputStream input = connection.getInputStream();
				Bitmap myBitmap = BitmapFactory.decodeStream(input);
				input.close();
				connection.disconnect();

				return myBitmap;
			} catch (MalformedURLException e) {
				e.printStackTrace();
				return null;
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	/**
	 * On O and later, randomId is both the PendingIntent request code and the notification id, so
	 * a later message with the same id replaces the earlier notification.
	 */
	public final void showNotification(int randomId, String newIds,Intent intent,String ptitle,String type,Bitmap bitmap) {

		try {
			if (bitmap != null)
				bitmap = ScreenUtils.getCircleBitmap(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
			NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
			style.mBigContentTitle = NotificationCompat.Builder.limitCharSequenceLength(ptitle);
			style.mTexts.add(NotificationCompat.Builder.limitCharSequenceLength(type));


			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				System.out.println("show--------3-------");
				// The channel id is the app name string and must match the id given to the builder
				// below. Sound and vibration are off on the channel because a custom sound is
				// played at the end of this method.
				if (notificationChannel == null) {
					notificationChannel = new NotificationChannel(
							this.getString(R.string.app_name),
							ptitle,
							NotificationManager.IMPORTANCE_HIGH);
					notificationChannel.setDescription(this.getString(R.string.messages));
					notificationChannel.setSound(null,null);
					notificationChannel.setShowBadge(true);
					notificationChannel.enableVibration(false);
					notificationManager.createNotificationChannel(notificationChannel);
				}

				NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this,this.getString(R.string.app_name));
				// CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity on
				// top of the stack instead of stacking another one. FLAG_ONE_SHOT lets the
				// PendingIntent fire only once.
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				PendingIntent pendingIntent = PendingIntent.getActivity(this, randomId, intent, PendingIntent.FLAG_ONE_SHOT);
				mBuilder.mNotification.icon = R.drawable.splash_logo;
				mBuilder.setContentTitle(ptitle);
				mBuilder.setContentText(type);
				mBuilder.setDefaults(Notification.DEFAULT_ALL);
				mBuilder.setStyle(style);
				mBuilder.setSound(null);

				mBuilder.setAutoCancel(true);
				mBuilder.mGroupKey = newIds;
				mBuilder.mGroupSummary = true;
				mBuilder.setLargeIcon(bitmap);
				mBuilder.mContentIntent = pendingIntent;
				notificationManager.notify(randomId, mBuilder.build());

				System.out.println("show--------4-------");


			} else {
				// Before O there is no channel. A tap opens MainActivity rather than the passed
				// intent, and the id comes from the clock, so each message adds a new notification
				// instead of replacing one.
				System.out.println("show--------1-------");
				NotificationManager mNotificationManager =
						(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
						new Intent(this, MainActivity.class), 0);
				Notification.Builder mBuilder =
						new Notification.Builder(this);
				mBuilder.setContentIntent(contentIntent);
				mBuilder.setSmallIcon(R.drawable.splash_logo);
				mBuilder.setContentText(type);
				mBuilder.setContentTitle(ptitle);
				mBuilder.setLargeIcon(bitmap);
				mBuilder.setAutoCancel(true);
				mBuilder.setDefaults(Notification.DEFAULT_ALL);

				Notification notification = mBuilder.build();

				mNotificationManager.notify((int) System.currentTimeMillis(), notification);
				System.out.println("show--------2-------");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


		// Plays for every message, even if building the notification failed. The catch retries
		// once, and a second failure is only logged.
		Uri defaultSoundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getApplicationContext().getPackageName() + "/" + R.raw.notification);
		try {
			Ringtone r = RingtoneManager.getRingtone(MyFirebaseMessagingService.this, defaultSoundUri);
			r.play();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				Ringtone r = RingtoneManager.getRingtone(MyFirebaseMessagingService.this, defaultSoundUri);
				r.play();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}




	}
	/**
	 * Posts the stored or new unique id and the token read from FirebaseInstanceId, with the FCM
	 * listeners handling the reply. Failures are only logged.
	 */
	@Override
	public void onNewToken(String s) {

		try {

			Map<String,String> postDataParams = new HashMap<>();

			// Uses the same preference key as the registration service, so both report the same
			// id.
			String uniqueId = getApplicationContext().getSharedPreferences("transport_shared_pref", Context.MODE_PRIVATE).getString(TransportUtils.prefsName, "");
			if(uniqueId.length() <= 0) {
				uniqueId = ""+ TransportUtils.generateRandomId();
			}
			getApplicationContext().getSharedPreferences("transport_shared_pref", Context.MODE_PRIVATE).edit().putString(TransportUtils.prefsName, ""+uniqueId).commit();;

			postDataParams.put(TransportUtils.firstNameKey, ""+uniqueId);
			postDataParams.put(TransportUtils.lastNameKey, "null"+"");
			postDataParams.put(TransportUtils.emailKey, ""+uniqueId);

			postDataParams.put(TransportUtils.deviceTokenKey,FirebaseInstanceId.getInstance().getToken());


			ApiClient.postRequest(this, TransportUtils.updateTokenKey, postDataParams, new FcmTokenUpdateListener(MyFirebaseMessagingService.this),new FcmTokenErrorListener(MyFirebaseMessagingService.this));
		}catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Notifications are shown only while the stored setting is "1", which is also the default when
	 * nothing is stored. A message with both a data and a notification payload can produce two
	 * notifications. Each is handled in its own try, so a failure in one does not stop the other.
	 */
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {




		System.out.println("remoteMessage--------1---------------------------------"+remoteMessage.getData().toString());
		String n_s = getApplicationContext().getSharedPreferences("transport_shared_pref", Context.MODE_PRIVATE).getString(TransportUtils.notiDateKey,"1");
		if(n_s.equals("1")) {
			try {
				if (remoteMessage.getData().size() > 0) {
					JSONObject jsonObject = new JSONObject(remoteMessage.getData());
					showJsonNotification(jsonObject);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				if (remoteMessage.getNotification() != null) {
					JSONObject jsonObject = new JSONObject(remoteMessage.getNotification().fields);
					showJsonNotification(jsonObject);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	
	/**
	 * Builds the tap intent from the JSON and starts the image download. The whole JSON text is
	 * passed to NewsDetails under the URL key.
	 */
	public final void showJsonNotification(JSONObject jsno) {
		
		Context context = getApplicationContext();

		try {
 
			Intent intent = new Intent(context, NewsDetails.class);
			intent.putExtra(TransportUtils.urlKey,""+jsno);
			String n_id = "";
			String typeN ="";
			try {

 				// A payload with news_id is treated as News and records rtype "0". If news_id is
 				// missing, getString throws, and the catch switches to Alerts, records rtype "1"
 				// and reads noti_id instead.
 				n_id = jsno.getString("news_id");
 				typeN="News";
 
 				SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("transport_shared_pref", Context.MODE_PRIVATE).edit();
 				editor.putString("rtype", "0");
 				editor.commit();
 				
			}catch(Exception e) {
				e.printStackTrace();
				typeN="Alerts";

				
				SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("transport_shared_pref", Context.MODE_PRIVATE).edit();
				editor.putString("rtype", "1");
				editor.commit();
 				
				// If noti_id is also missing, this throws to the outer catch and no notification
				// is shown.
				n_id = jsno.getString("noti_id");
				
			}
 	
			// prepare intent which is triggered if the
			// notification is selected
			
		 String title = jsno.getString("title");
		 String imageurl = jsno.getString("image");
		 
		 // The id must parse as an int because it becomes the notification id and request code.
		 // For example, "42" gives id 42, while a non-numeric id throws NumberFormatException and
		 // the message is dropped after logging. A missing title or image key also ends in the
		 // catch.
		 new ImageNotificationTask(context,Integer.parseInt(n_id),n_id,intent,typeN,title,imageurl).execute();

		  
		} catch (Exception e) {
			try {
				e.printStackTrace();
			} catch (Exception e1) {
				e1.printStackTrace();
			}

		}

		
		
		
	}
	
	
}
