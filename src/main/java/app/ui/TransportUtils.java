/*
 * Static helpers for a transit app: map markers and camera moves, reading the map type from
 * preferences, date and time formatting, file and asset reading, and route search with fare
 * pricing. Route search starts in findRoutes, which reads comma-separated stop lists from assets
 * through readAssetText and readStream and pairs each list with a line name by array index. It
 * then builds path strings in which "@name" tokens mark where a line is boarded, using
 * buildRouteSegment for paths with transfers. summarizeRoute takes such a string, counts stops per
 * line segment and prices them with getFareCode, and getLineColor maps a metro line name to a
 * colour through the same index order as lineColors.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.teltevo.app.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Has only static members and no instance state, so every method can be called without creating an
 * object.
 */
public class TransportUtils {

	/**
	 * Indexed in step with the thirteen metro line names used in findRoutes and getLineColor, so
	 * entry i is the colour of the name at position i; adding or reordering a line means changing
	 * both lists together.
	 */
	public static final int[] lineColors = { R.color.yellow, R.color.red,
			R.color.blue, R.color.blue, R.color.pink, R.color.pink,
			R.color.voilet, R.color.megenta, R.color.black, R.color.green,
			R.color.green, R.color.black, R.color.black };
	/**
	 * These keys and URLs are public static but not final, so any code can reassign them at
	 * runtime and every later reader sees the new value.
	 */
	public static String urlKey = "url";
	public static String mapTypeKey = "map_type";
	public static String appStoreUrl = "https://play.google.com/store/apps/details?id=";
	public static String prefsName = "delhi_tran_sp";
	public static String adminPanelUrl = "http://transport.example/dptnews/index.php/adminpanel/";
	public static String statusKey = "status";
	public static String firstNameKey = "fname";
	public static String lastNameKey = "lname";
	public static String emailKey = "email";
	public static String deviceIdKey = "device_id";
	public static String deviceTokenKey = "device_token";
	public static String serverBaseUrl = "http://transport.example/dptnews/";
	public static String placesUrl = "https://maps.googleapis.com/maps/api/place/nearbysearch/json";
	public static String developerUrl = "https://play.google.com/store/apps/developer?id=Example+Developer";
	public static String updateTokenKey = "update_token";
	public static String getNotificationKey = "get_notification";
	public static String notiDateKey = "noti_dt";
	public static String titleKey = "title";
	public static String buttonTextKey = "btn_txt";
	public static String locationIdKey = "loc_id";
	public static String latKey = "lat";
	public static String lonKey = "lon";
	public static String descriptionKey = "description";
	public static String chatImagesPath = "/ChatApp/images";
	public static String getNewsKey = "get_news";
	public static String deleteHistoryDateKey = "del_his_dt";
	public static String distanceKey = "distance";

	/**
	 * Adds a marker at the given point with the given title; it does not move the camera, so pair
	 * it with moveCamera if the marker must be brought into view.
	 */
	public static void requestMyLocation(GoogleMap map, double lat,
			double lon, String title) {
		MarkerOptions options = new MarkerOptions();
		LatLng latLng = new LatLng(lat, lon);
		options.position(latLng);
		options.title(title);

		// Hue 0 gives the default marker in red.
		BitmapDescriptor descriptor = BitmapDescriptorFactory.defaultMarker(0F);
		options.icon(descriptor);

		map.addMarker(options);
	}
	
	/**
	 * Reads a preferences file under its own literal name, not prefsName, and the map type in it
	 * is stored as a string.
	 */
	public static void getMapType(Activity activity, GoogleMap map) {
		int mType = 0;
		SharedPreferences prefs = activity.getApplicationContext()
				.getSharedPreferences("transport_shared_pref",
						Context.MODE_PRIVATE);

		// A stored value that is not a number makes parseInt throw NumberFormatException, which is
		// not caught here and reaches the caller; a missing value falls back to "0", the normal
		// map.
		int mapType = Integer.parseInt(prefs.getString(
				TransportUtils.mapTypeKey, "0"));

		// Values other than 0, 1 and 2 match no case, so the map keeps whatever type it already
		// had.
		switch (mapType) {
		case 0:
			mType = GoogleMap.MAP_TYPE_NORMAL;
			map.setMapType(mType);
			break;
		case 1:
			mType = GoogleMap.MAP_TYPE_SATELLITE;
			map.setMapType(mType);
			break;
		case 2:
			mType = GoogleMap.MAP_TYPE_HYBRID;
			map.setMapType(mType);
			break;
		}
	}

	/**
	 * Jumps to the point without animation.
	 */
	public static void moveCamera(GoogleMap map, double lat, double lon) {
		LatLng latLng = new LatLng(lat, lon);
		// Zoom 17, tilt 40 degrees and bearing 90 degrees, so the map is tilted and rotated with
		// east at the top, not a flat north-up view.
		CameraPosition cameraPosition = new CameraPosition(latLng, 17f, 40,
				90.0f);
		CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
		map.moveCamera(cameraUpdate);
	}

	public static long currentTime() {
		Date date = new Date();
		return date.getTime();
	}

	/**
	 * toDays truncates toward zero, so 36 hours gives 1; when t2 is earlier than t1 the result is
	 * negative. hoursBetween below follows the same rules.
	 */
	public static long daysBetween(long t1, long t2) {
		return (TimeUnit.MILLISECONDS.toDays(t2 - t1));
	}
	
	
	public static long hoursBetween(long t1, long t2) {
		return (TimeUnit.MILLISECONDS.toHours(t2 - t1));
	}

	/**
	 * Copies inputPath into targetDir under fileName and then deletes the source. Errors are only
	 * printed, and the File for the target is returned even when the copy failed, so a non-null
	 * result does not mean the move worked.
	 */
	public static File moveFile(String inputPath, File targetDir,
			String fileName) {
		File file = null;
		FileOutputStream fos = null;
		FileInputStream fis = null;

		FileChannel destination = null;
		FileChannel source = null;

		try {

			file = new File(targetDir, fileName);

			File myFile = new File(inputPath);

			fos = new FileOutputStream(file);
			destination = fos.getChannel();

			fis = new FileInputStream(myFile);
			source = fis.getChannel();
			// The whole source is copied from offset 0 to its current size in one channel
			// transfer.
			source.transferTo(0, source.size(), destination);

			source.close();
			// The source file is deleted only after the transfer returns without throwing, so a
			// failed copy leaves the original in place.
			myFile.delete();
		} catch (FileNotFoundException fileNotFoundException) {
			fileNotFoundException.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (source != null) {
					source.close();
				}
				if (destination != null) {
					destination.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	/**
	 * Produces nine zero-padded digits, for example 42 becomes "000000042"; values come from a new
	 * Random each call, so two calls can return the same id.
	 */
	public static String generateRandomId() {
		Random random = new Random();
		return String.format("%09d", random.nextInt(1000000000));
	}

	/**
	 * Maps a stop count to a fare code string. Type 0 uses the regular bands; any other type uses
	 * the shorter band list that summarizeRoute applies to the "Airport Express Line". The result
	 * is always a numeric string, which summarizeRoute parses and adds up.
	 */
	public static String getFareCode(int stops, int type) {
		String fareCode = "00";
		switch (type) {
		case 0:
			// Regular lines
			if (stops == 1) {
				fareCode = "10";
			} else {
				if (stops >= 2 && stops <= 5) {
					fareCode = "20";
				} else {
					if (stops >= 6 && stops <= 9) {
						fareCode = "30";
					} else {
						if (stops >= 10 && stops <= 18) {
							fareCode = "40";
						} else {
							if (stops >= 19 && stops <= 25) {
								fareCode = "50";
							} else {
								// Counts above 25, and also 0 or negative counts, fall through to
								// "60".
								fareCode = "60";
							}
						}
					}
				}
			}

			break;
		default:
			// Airport Express Line
			if (stops == 1) {
				fareCode = "10";
			} else {

				// Since 1 was handled above, this band catches 2 and also 0 or negative counts,
				// which all give "20"; 3 gives "40", 4 gives "50", 5 and up give "60".
				if (stops <= 2) {
					fareCode = "20";
				} else {
					if (stops <= 3) {
						fareCode = "40";
					} else {
						if (stops <= 4) {
							fareCode = "50";
						} else {
							fareCode = "60";
						}
					}
				}
			}
			break;
		}
		return fareCode;
	}

	/**
	 * Formats the instant in the device's default time zone and locale as day, short month name
	 * and four-digit year; returns null only if formatting throws.
	 */
	public static String formatDate(long timestamp) {
		try {
			Date date = new Date(timestamp);
			CharSequence sequence = DateFormat
					.format("dd, MMM yyyy", date.getTime());
			return sequence.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * readAssetText catches its own errors and returns "[]", so a missing asset yields "[]" here
	 * rather than the empty string below.
	 */
	public static String readBusPoints(Activity activity) {
		try {
			String busPoints = readAssetText(activity, "bus_points.txt");
			return busPoints;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Returns the first address line of the best match, or null when the geocoder finds nothing or
	 * throws; the lookup runs synchronously and blocks the calling thread until it returns.
	 */
	public static String getAddressFromLatLng(Activity activity, double lat,
			double lon) {
		String addressLine = null;
		try {
			Geocoder geocoder = new Geocoder(activity.getApplicationContext(),
					Locale.getDefault());
			// Asks for at most one result, so only the first match is ever used.
			List<Address> addresses = geocoder.getFromLocation(lat, lon, 1);
			if (addresses.size() > 0) {
				Address address = addresses.get(0);

				addressLine = address.getAddressLine(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return addressLine;
	}

	/**
	 * Reads a whole asset as one string through readStream, which also closes the stream.
	 */
	public static String readAssetText(Activity activity, String fileName) {
		try {
			Context context = activity.getApplicationContext();
			AssetManager assetManager = context.getAssets();
			InputStream inputStream = assetManager.open(fileName);
			String fileContent = readStream(inputStream);
			return fileContent;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// "[]" is returned on any error so the JSON parsers in readRoutes, readMetroRoutes and
		// findRoutes get an empty array instead of failing.
		return "[]";
	}

	/**
	 * Reads the stream to its end with the platform default charset and closes it; if reading
	 * fails partway, the text read so far is returned.
	 */
	public static String readStream(InputStream is) {

		BufferedReader bufferedReader = null;
		StringBuilder builder = new StringBuilder();

		try {
			bufferedReader = new BufferedReader(new InputStreamReader(is));
			String line = "";

			while ((line = bufferedReader.readLine()) != null) {
				// Lines are joined with no separator, so "a" and "b" on two lines become "ab"; the
				// asset formats rely on commas, not line breaks, to split values.
				builder.append(line);
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}

		return builder.toString();
	}

	/**
	 * "HH" reads a 24-hour clock. Returns null on unparsable input. Unlike formatDateTime, the
	 * output is upper-cased.
	 */
	public static String formatTimestamp(String dateTime) {
		try {
			// The input is parsed in the device's default time zone and shown again in that zone,
			// so the clock time is kept unchanged, only rewritten in the 12-hour form with an AM
			// or PM marker.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date parsedDate = sdf.parse(dateTime);
			Timestamp timestamp = new Timestamp(parsedDate.getTime());

			Date date = new Date(timestamp.getTime());
			CharSequence sequence = DateFormat.format("MMM dd, EE, hh:mm aaa",
					date.getTime());
			return sequence.toString().toUpperCase().toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public static String buildRouteSegment(String startPoint, String root1,
			String root2, String endPoint, String passPoint, String code) {
		String fullRoute = "";
		String firstRoute = "";
		String lastRoute = "";
		// Equal positions, including both -1 when neither stop is in root1, leave the first part
		// empty.
		if (root1.indexOf(endPoint) == root1.indexOf(startPoint)) {

		} else {
			if (root1.indexOf(endPoint) > root1.indexOf(startPoint)) {
				// For root1 "C,B,A" with transfer C and origin A this builds "C,C,B,,A". After the
				// reversal it becomes "A,,B,C,C", so the first part always reads from origin to
				// transfer; the doubled commas are collapsed later and the repeated stop is
				// dropped by summarizeRoute.
				firstRoute += startPoint
						+ ","
						+ root1.substring(root1.indexOf(startPoint),
								root1.indexOf(endPoint))
						+ "," + endPoint;
				firstRoute = firstRoute.trim();
				List<String> rootList = Arrays.asList(firstRoute.split(","));
				Collections.reverse(rootList);
				firstRoute = TextUtils.join(",", rootList);
			} else {

				// For root1 "A,B,C" with origin A and transfer C this gives "A,A,B,,C", already in
				// origin-to-transfer order, so no reversal is needed.
				firstRoute += endPoint
						+ ","
						+ root1.substring(root1.indexOf(endPoint),
								root1.indexOf(startPoint))
						+ "," + startPoint;
			}
		}

		// The test looks at positions in root1, while the part itself is cut from root2. In
		// findRoutes the destination is never in root1 while the transfer is, so the part is
		// built.
		if (root1.indexOf(passPoint) == root1.indexOf(startPoint)) {

		} else {

			// The second part is oriented from the transfer stop to the destination, with the
			// reversal applied when the destination comes first in root2.
			if (root2.indexOf(passPoint) > root2.indexOf(startPoint)) {
				lastRoute += startPoint
						+ ","
						+ root2.substring(root2.indexOf(startPoint),
								root2.indexOf(passPoint))
						+ "," + passPoint;

			} else {
				lastRoute += passPoint
						+ ","
						+ root2.substring(root2.indexOf(passPoint),
								root2.indexOf(startPoint))
						+ "," + startPoint;
				lastRoute = lastRoute.trim();

				List<String> rootList = Arrays.asList(lastRoute.split(","));
				Collections.reverse(rootList);
				lastRoute = TextUtils.join(",", rootList);
			}

		}

		// The "@code" token sits between the two parts, so the line name appears where the
		// traveller changes lines. The replacements collapse empty tokens and doubled '#'
		// characters left by the substring joins; replaceAll takes a regex, but these patterns
		// hold no special characters.
		if (firstRoute.length() > 0 && lastRoute.length() > 0) {
			fullRoute = firstRoute + ",@" + code + "," + lastRoute;
			fullRoute = fullRoute.replaceAll(",,", ",");
			fullRoute = fullRoute.replaceAll("##", "#");
			fullRoute = fullRoute.replaceAll(",#,", ",");
		} else {
			// When the second part is empty the result is the empty string, even if a first part
			// was built.
			if (lastRoute.length() > 0) {
				// Without a first part the result starts with a comma
				fullRoute = ",@" + code + "," + lastRoute;
				fullRoute = fullRoute.replaceAll(",,", ",");
				fullRoute = fullRoute.replaceAll("##", "#");
				fullRoute = fullRoute.replaceAll(",#,", ",");
			}
		}
		return fullRoute;
	}

	/**
	 * An asset that is missing or holds invalid JSON gives an empty array, so callers can iterate
	 * without a null check.
	 */
	public static JSONArray readRoutes(Activity activity) {
		try {
			return new JSONArray(readAssetText(activity, "roots.txt"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new JSONArray();
	}

	public static String readMetroPoints(Activity activity) {
		try {
			String busPoints = readAssetText(activity, "metro_points.txt");
			return busPoints;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static JSONArray readMetroRoutes(Activity activity) {
		try {
			return new JSONArray(readAssetText(activity, "metro_roots.txt"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new JSONArray();
	}

	public static List<String> findRoutes(Activity activity,
			String startPoint, String endPoint, int type) {
		List<String> list = new ArrayList<String>();

		JSONArray startJSONArray = new JSONArray();
		JSONArray endJSONArray = new JSONArray();

		JSONArray startCodeArray = new JSONArray();
		JSONArray endCodeArray = new JSONArray();

		try {
			JSONArray jsonArray = new JSONArray();
			JSONArray idsArray = new JSONArray();

			// Type 1 selects the metro lines, any other value the bus routes. In both cases the
			// route at position i of the asset is named by idsArray at position i, so the two must
			// stay the same length and order; a shorter id list throws, and the search stops
			// there.
			switch (type) {
			case 1:
				jsonArray = new JSONArray(readAssetText(activity,
						"metro_roots.txt"));
				idsArray = new JSONArray(
						"[\"Yellow Line\",\"Red Line\",\"Blue Line\",\"Blue Line\",\"Pink Line\",\"Pink Line\",\"Violet Line\",\"Magenta Line\",\"Airport Express Line\",\"Green Line\",\"Green Line\",\"Rapid Metro\",\"Aqua Line\"]");
				break;
			default:
				jsonArray = new JSONArray(readAssetText(activity, "roots.txt"));
				idsArray = new JSONArray(
						"[\"7\",\"7LnkSTL\",\"8\",\"8A\",\"17\",\"19\",\"19A\",\"26\",\"33\",\"34\",\"34A\",\"39\",\"47\",\"61\",\"70\",\"73\",\"73\",\"78\",\"78\",\"82\",\"85\",\"85\",\"85EXT\",\"91\",\"92\",\"100\",\"101\",\"102\",\"103\",\"103EXT\",\"104\",\"105\",\"106\",\"106A\",\"107\",\"108\",\"108\",\"109\",\"109\",\"110\",\"112\",\"113\",\"114\",\"114A\",\"115\",\"116\",\"118EXT\",\"119\",\"120\",\"120A\",\"123\",\"124\",\"125\",\"127\",\"128\",\"129\",\"131\",\"133\",\"134\",\"135\",\"136\",\"137\",\"138\",\"142\",\"143\",\"144\",\"146\",\"147\",\"148\",\"149\",\"154\",\"157\",\"159\",\"161\",\"162\",\"164\",\"165\",\"166\",\"169\",\"170\",\"171\",\"172\",\"173\",\"174\",\"174STL\",\"175\",\"177\",\"179\",\"180\",\"181\",\"182A\",\"183\",\"185\",\"186\",\"187\",\"190\",\"191\",\"192\",\"193\",\"194\",\"195\",\"198\",\"201\",\"204\",\"205\",\"210\",\"211\",\"212\",\"213\",\"214\",\"214A\",\"218\",\"219\",\"221\",\"227\",\"231\",\"234\",\"234EXT\",\"235\",\"236\",\"236EXT\",\"241\",\"246\",\"248\",\"253\",\"254\",\"255\",\"258\",\"259\",\"260\",\"261\",\"262\",\"263\",\"266\",\"270\",\"271\",\"272\",\"280\",\"281\",\"300\",\"301\",\"301A\",\"306\",\"307\",\"308\",\"309\",\"310\",\"312\",\"313\",\"317\",\"319\",\"320\",\"323\",\"326\",\"327\",\"331\",\"333\",\"335\",\"336\",\"340\",\"341\",\"344\",\"347\",\"347L\",\"348\",\"349\",\"350\",\"355\",\"358\",\"364\",\"374\",\"375\",\"378\",\"384\",\"390\",\"391\",\"392EXT\",\"393\",\"398\",\"400\",\"402\",\"403\",\"404\",\"404EXT\",\"405\",\"405A\",\"408\",\"409\",\"410\",\"411\",\"412\",\"413\",\"414\",\"414STL\",\"415\",\"416\",\"418\",\"419\",\"419EXT\",\"421\",\"423\",\"425\",\"425L\",\"425A\",\"427\",\"429\",\"430\",\"433\",\"435\",\"435L\",\"436\",\"438\",\"440\",\"442\",\"443\",\"445\",\"447\",\"448\",\"449\",\"450\",\"451\",\"453\",\"454\",\"455\",\"457\",\"458\",\"460\",\"460A\",\"460CL\",\"463\",\"463EXT\",\"465\",\"469\",\"473\",\"473EXT\",\"474\",\"479\",\"480\",\"490\",\"491\",\"492\",\"493\",\"500\",\"501\",\"502\",\"503\",\"505\",\"506\",\"507\",\"507A\",\"508\",\"509\",\"511\",\"511EXT\",\"512\",\"516\",\"517\",\"519\",\"520\",\"521\",\"522\",\"522EXT\",\"522ASPL\",\"522A\",\"523\",\"525\",\"525EXT\",\"529\",\"529EXT\",\"533\",\"534\",\"536\",\"539\",\"540\",\"542\",\"543\",\"543EXT\",\"544\",\"545\",\"548\",\"558\",\"567\",\"568\",\"569\",\"569EXT\",\"578\",\"580\",\"581\",\"588\",\"590\",\"601\",\"604\",\"605\",\"610\",\"611\",\"611EXT\",\"615\",\"620\",\"621\",\"622\",\"623\",\"629\",\"630\",\"631\",\"632\",\"641\",\"680\",\"701\",\"703\",\"704\",\"706\",\"708\",\"711\",\"714\",\"715\",\"716\",\"717\",\"719\",\"720\",\"721\",\"722\",\"724\",\"724SPL\",\"725\",\"726\",\"727\",\"729\",\"737\",\"740\",\"740EXT\",\"741\",\"745\",\"753\",\"753EXT\",\"760\",\"761\",\"764\",\"76\",\"765\",\"770\",\"778\",\"780\",\"781\",\"783\",\"790\",\"790A\",\"801\",\"801A\",\"807\",\"808\",\"809\",\"810\",\"816\",\"817\",\"818\",\"819\",\"822\",\"823\",\"824\",\"825\",\"826\",\"827\",\"828\",\"828A\",\"829\",\"830EXT\",\"832\",\"833\",\"834\",\"835\",\"836\",\"838\",\"840\",\"840EXT\",\"841\",\"842\",\"844\",\"845\",\"848\",\"849\",\"851\",\"853\",\"854\",\"858EXT\",\"861\",\"862\",\"863\",\"871\",\"872\",\"873\",\"874\",\"876\",\"877\",\"878\",\"879\",\"882\",\"883\",\"885\",\"886\",\"887\",\"889\",\"890\",\"893\",\"894\",\"894A\",\"898\",\"901\",\"905\",\"908\",\"909\",\"910\",\"912\",\"914\",\"915\",\"915EXT\",\"917\",\"918\",\"921\",\"921EXT\",\"922\",\"923\",\"924\",\"925\",\"926\",\"927\",\"928\",\"929\",\"929EXT\",\"929LSTL\",\"931\",\"934\",\"935\",\"937\",\"939\",\"940\",\"941\",\"942\",\"943\",\"944\",\"947\",\"947A\",\"949EXT\",\"951\",\"953\",\"954\",\"957\",\"957EXT\",\"962\",\"963\",\"965\",\"966EXT\",\"968\",\"969\",\"970\",\"971\",\"972\",\"975\",\"976\",\"978\",\"979\",\"980\",\"982\",\"982EXT\",\"983\",\"984A\",\"987\",\"988\",\"990\",\"990EXT\",\"990SPL\",\"991\",\"998\",\"GL-32\",\"GL-23\",\"GL-90\",\"GL-91\",\"MF1\",\"MF4\",\"OMS(+)(-)\",\"RL-75\",\"RL-77\",\"RL-77A\",\"RL-77EXT\",\"RL-79\",\"TMS(+)\",\"Yamuna Mudrika\"]");
			}

			// Once 20 paths are found, later routes are not even sorted into the start and end
			// lists.
			for (int i = 0; i < jsonArray.length(); i++) {
				if (list.size() < 20) {
					String myRoots = jsonArray.getString(i).trim();
					if (myRoots.contains(startPoint)
							&& myRoots.contains(endPoint)) {
						String code = idsArray.getString(i);
						String singlePath = "";
						// When the start appears after the end in the route text, the path is
						// built end-first and then reversed, so every result reads from start to
						// end.
						if (myRoots.indexOf(startPoint) > myRoots
								.indexOf(endPoint)) {
							singlePath += endPoint
									+ ","
									+ myRoots.substring(
											myRoots.indexOf(endPoint),
											myRoots.indexOf(startPoint)) + ","
									+ startPoint;
							singlePath = singlePath.trim();
							List<String> rootList = Arrays.asList(singlePath
									.split(","));
							Collections.reverse(rootList);
							singlePath = TextUtils.join(",", rootList);
						} else {
							singlePath += startPoint
									+ ","
									+ myRoots.substring(myRoots
											.indexOf(startPoint), myRoots
											.indexOf(endPoint)) + "," + endPoint;
						}

						singlePath = singlePath.replaceAll(",,", ",");
						singlePath = singlePath.replaceAll("##", "#");
						singlePath = singlePath.replaceAll(",#,", ",");

						// A direct path has a single line marker at the front, for example
						// "@8,S,X,E".
						list.add("@" + code + "," + singlePath);
					} else {
						// A route that carries only one of the two stops is kept, with its name in
						// a parallel array at the same index, as a candidate leg for the transfer
						// pass.
						if (myRoots.contains(startPoint)) {
							startJSONArray.put(myRoots);
							startCodeArray.put(idsArray.getString(i));
						} else {
							if (myRoots.contains(endPoint)) {
								endJSONArray.put(myRoots);
								endCodeArray.put(idsArray.getString(i));
							}
						}
					}
				}
			}

			// Pass two needs at least one route through the start and one through the end.
			if (list.size() < 20 && startJSONArray.length() > 0
					&& endJSONArray.length() > 0) {
				for (int i = 0; i < startJSONArray.length(); i++) {
					if (list.size() < 20) {
						String rootA = startJSONArray.getString(i).trim();
						String codeA = startCodeArray.getString(i).trim();

						List<String> rootStartList = Arrays.asList(rootA
								.trim().split(","));

						if (list.size() < 20) {
							for (int j = 0; j < endJSONArray.length(); j++) {
								String rootB = endJSONArray.getString(j).trim();
								String codeB = endCodeArray.getString(j).trim();

								List<String> rootEndList = Arrays.asList(rootB
										.trim().split(","));

								List<String> passList = new ArrayList<String>();

								// Each stop shared by route A and route B gives one
								// single-transfer path; passList keeps a stop that appears twice
								// in A from producing a duplicate.
								for (String routeStartPassPoint : rootStartList) {
									if (!passList.contains(routeStartPassPoint)) {
										if (rootEndList
												.contains(routeStartPassPoint)) {
											passList.add(routeStartPassPoint);
											String startRoute = buildRouteSegment(
													routeStartPassPoint, rootA,
													rootB, startPoint,
													endPoint, codeB);

											// buildRouteSegment puts only the second line's marker
											// inside the string, so the first line's marker is
											// added at the front unless the segment already starts
											// with one.
											if (!startRoute.split(",")[0]
													.contains("@")) {
												startRoute = "@" + codeA + ","
														+ startRoute;
											}

											list.add(startRoute);
										}
									}
								}

								// Searched with One Connection Stop
								if (list.size() < 20) {
									// Two-transfer search: each other route C is tried as a bridge
									// between A and B, and this runs again for every pair of A and
									// B.
									for (int k = 0; k < jsonArray.length()
											&& list.size() < 20; k++) {

										String rootC = jsonArray.getString(k)
												.trim();
										String codeC = idsArray.getString(k)
												.trim();
										// Routes are compared by full text, so C is skipped only
										// when its stop list is identical to A's or B's.
										if (!rootC.trim().equals(rootA.trim())
												&& !rootC.trim().equals(
														rootB.trim())) {
											List<String> rootCList = Arrays
													.asList(rootC.trim().split(
															","));

											List<String> startPassList = new ArrayList<String>();
											List<String> endPassList = new ArrayList<String>();

											for (String routeStartPassPoint : rootCList) {
												if (!startPassList
														.contains(routeStartPassPoint)) {
													if (rootStartList
															.contains(routeStartPassPoint)) {
														startPassList
																.add(routeStartPassPoint);
													}
												}
												if (!endPassList
														.contains(routeStartPassPoint)) {
													if (rootEndList
															.contains(routeStartPassPoint)) {
														endPassList
																.add(routeStartPassPoint);
													}
												}
											}
											if (startPassList.size() > 0
													&& endPassList.size() > 0) {
												for (String startPassPoint : startPassList) {
													for (String endPassPoint : endPassList) {
														// A stop shared by all three routes gives no ride on
														// the third route, so that pair has no path.
														if (startPassPoint.equals(endPassPoint)) {
															continue;
														}
														if (list.size() < 20) {
															String startRoute = buildRouteSegment(
																	startPassPoint,
																	rootA,
																	rootC,
																	startPoint,
																	endPassPoint,
																	codeC);

															// Origin and transfer are both endPassPoint here, so
															// the first part is empty and the result is
															// ",@codeB,..." from endPassPoint to the
															// destination; its leading comma lets it be appended
															// straight onto startRoute.
															String endRoute = buildRouteSegment(
																	endPassPoint,
																	rootC,
																	rootB,
																	endPassPoint,
																	endPoint,
																	codeB);

															// An empty first part makes buildRouteSegment return
															// a string with a leading comma; it is removed so
															// that the first token can be checked for a marker.
															if (startRoute.charAt(0) == ',') {
																startRoute = startRoute
																		.substring(1);
															}

															if (!startRoute.split(
																	",")[0]
																	.contains("@")) {
																startRoute = "@"
																		+ codeA
																		+ ","
																		+ startRoute
																		+ endRoute;

																startRoute = startRoute
																		.replaceAll(
																				",,",
																				",");
																startRoute = startRoute
																		.replaceAll(
																				"##",
																				"#");
																startRoute = startRoute
																		.replaceAll(
																				",#,",
																				",");
															} else {
																startRoute += endRoute;

																startRoute = startRoute
																		.replaceAll(
																				",,",
																				",");
																startRoute = startRoute
																		.replaceAll(
																				"##",
																				"#");
																startRoute = startRoute
																		.replaceAll(
																				",#,",
																				",");
															}
															list.add(startRoute);
														} else {
															// This break leaves only the innermost loop over end
															// stops; the outer loops check the 20-result cap on
															// their own.
															break;
														}
													}
												}
											}
										}
									}
								} else {
									break;
								}
							}
						} else {
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public static String[] summarizeRoute(String routeString, String lineName) {
		// These defaults are returned unchanged if an exception is thrown or no token survives;
		// for an empty routeString that gives the fare "10" and the count "1", because splitting
		// "" yields one empty token. A null routeString throws here, outside the try.
		String[] summarizeArray = { routeString, "10",
				routeString.trim().split(",").length + "" };
		try {

			String[] routes = routeString.trim().split(",");

			String route = "";
			String compareRoute = "";

			boolean isMetro = lineName.trim().equals("Airport Express Line");

			int normalStops = 0;
			int metroStops = 0;

			String fare = "10";

			for (int i = 0; i < routes.length; i++) {
				// Only a token equal to the one just before it is dropped, which removes the
				// doubled transfer stops left by buildRouteSegment; an empty token between two
				// commas still counts as a stop.
				if (!routes[i].trim().equals(compareRoute)) {
					if (route.length() > 0) {
						route += "," + routes[i].trim();
					} else {
						route = routes[i].trim();
					}

					// Marker tokens are not counted as stops; '#' and '@' are removed before
					// comparing the line name.
					if (routes[i].trim().contains("@")) {
						if (routes[i].trim().replaceAll("#", "")
								.replaceAll("@", "").trim()
								.equals("Airport Express Line")) {
							isMetro = true;
						} else {
							isMetro = false;
						}
					} else {
						if (isMetro) {
							metroStops++;
						} else {
							normalStops++;
						}

					}
				}
				compareRoute = routes[i].trim();

			}
			if (route.length() > 0) {
				summarizeArray[0] = route;

				int fareInt = 0;

				// Each fare table gets its own segment's count, and the two prices are added; a
				// path with only markers gets fare "0".
				if (metroStops > 0) {
					fareInt += Integer.parseInt(getFareCode(metroStops, 1));
				}

				if (normalStops > 0) {
					fareInt += Integer.parseInt(getFareCode(normalStops, 0));
				}

				fare = fareInt + "";
				summarizeArray[1] = fare;
				summarizeArray[2] = (metroStops + normalStops) + "";

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return summarizeArray;
	}

	/**
	 * The first name that matches wins, so "Blue Line" and "Green Line" always take the colour at
	 * their first position; names not in the list, after trimming, get black.
	 */
	public static int getLineColor(String line) {
		int color = R.color.black;

		try {
			JSONArray idsArray = new JSONArray(
					"[\"Yellow Line\",\"Red Line\",\"Blue Line\",\"Blue Line\",\"Pink Line\",\"Pink Line\",\"Violet Line\",\"Magenta Line\",\"Airport Express Line\",\"Green Line\",\"Green Line\",\"Rapid Metro\",\"Aqua Line\"]");

			for (int i = 0; i < idsArray.length(); i++) {

				if (idsArray.getString(i).trim().equals(line.trim())) {
					color = lineColors[i];
					break;

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return color;
	}

	/**
	 * Uses the same pattern as formatTimestamp but keeps the locale's own letter case, and formats
	 * in the device's default time zone.
	 */
	public static String formatDateTime(long timestamp) {
		try {
			Date date = new Date(timestamp);
			CharSequence sequence = DateFormat.format("MMM dd, EE, hh:mm aaa",
					date.getTime());
			return sequence.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * FEATURE_CAMERA reports a camera facing away from the screen, so a device with only a front
	 * camera returns false.
	 */
	public static boolean hasCamera(Activity activity) {
		boolean hasCam = true;
		if (!activity
				.getApplicationContext()
				.getPackageManager()
				.hasSystemFeature(
						PackageManager.FEATURE_CAMERA)) {
			hasCam = false;
		}
		return hasCam;
	}

	/**
	 * Besides returning the result, this shows a toast with the app's no-connection message
	 * whenever it returns false, so calling it has a visible effect.
	 */
	public static boolean isNetworkAvailable(Activity activity) {
		boolean isNetworkAvailable = true;
		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();

		// A network that is still connecting counts as available.
		if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
			Toast.makeText(activity.getApplicationContext(),
					activity.getString(R.string.intr_msg),
					5).show();
			isNetworkAvailable = false;
		}

		return isNetworkAvailable;

	}

}
