/*
 * Lets the user name a map position, give it an address and optionally an image, then stores it as
 * a LocationDto. The entry whose id came in the intent is updated; otherwise a new one is
 * inserted. onCreate reads the title, optional description, coordinates and id from the intent
 * extras, then requests the map asynchronously. onMapReady centres the camera and attaches an
 * AddressCameraListener, and the static helpers let such listener classes read and write this
 * screen's fields. The camera icon leads to showImageChooser, whose results return through
 * onActivityResult and onImagesChosen into imagePath. NextNow checks both text fields and saves
 * everything before closing.
 */
package com.teltevo.app;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.ui.ScreenUtils;

import app.shared.util.ads.AdRequestFactory;
import app.ui.AddressCameraListener;
import app.ui.AddressClickListener;
import app.ui.CameraDialogListener;
import app.ui.StringListAdapter;
import app.ui.TransportUtils;
import app.dao.LocationDao;
import app.model.LocationDto;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.maps.BitmapDescriptorFactoryDelegate;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddressScreen extends FragmentActivity implements OnMapReadyCallback, ImagePickerCallback {

    public GoogleMap map;

    public double latitude, longitude;

    public EditText nameInput, addressInput;

    public LocationDao dataStore;

    /**
     * savedIndex is the id read from the extras. savedLocation stays null unless that id loads,
     * and NextNow treats null as insert and non-null as update.
     */
    public int savedIndex;
    public LocationDto savedLocation = null;

    public TextView titleView, messageView;

    public ImagePicker galleryPicker;
    public CameraImagePicker cameraPicker;
    public Button submitButton;

    /**
     * Camera output path that onActivityResult copies into a rebuilt camera picker, so it has to
     * be set before the camera opens.
     */
    public String photoPath = "";

    public ImageView cameraIcon;

    public AdView adView;

    // Required permissions
    public String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    public String[] locationPermissions = {
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Path of the image to save. It starts from the loaded location, is replaced by onImagesChosen
     * and is written out by NextNow.
     */
    public String imagePath = "";

    // bind views, set up listeners
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_screen);

        ImageView marker = (ImageView) findViewById(R.id.marker_icon);
        RelativeLayout rlkk1 = (RelativeLayout) findViewById(R.id.rlkk1);
        RelativeLayout mapHolder = (RelativeLayout) findViewById(R.id.map_layout);
        messageView = (TextView) findViewById(R.id.txt2);
        titleView = (TextView) findViewById(R.id.title_txt);
        nameInput = (EditText) findViewById(R.id.input_dep);
        addressInput = (EditText) findViewById(R.id.input_dep1);
        cameraIcon = (ImageView) findViewById(R.id.cam_icon);
        submitButton = (Button) findViewById(R.id.bt1);

        // loading the marker icon through the map descriptor factory
        try {
            // Builds a marker descriptor for the marker drawable through a raw binder transaction:
            // the drawable id is written after the interface token, and the strong binder in the
            // reply is wrapped as the icon. A RemoteException is rethrown unchecked as
            // RuntimeRemoteException, which aborts onCreate.
            BitmapDescriptorFactoryDelegate descriptorFactory = ScreenUtils.markerIconFactory();
            Parcel request = descriptorFactory.obtainAndWriteInterfaceToken();
            request.writeInt(R.drawable.marker_icon);
            Parcel reply = descriptorFactory.transactAndReadException(1, request);
            IObjectWrapper icon = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
            // The reply parcel is returned to the pool once the binder has been read from it.
            reply.recycle();
            ScreenUtils.newBitmapDescriptor(icon);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        // This read sits outside any try block, so getExtras() must be non-null when the screen
        // starts.
        titleView.setText(getIntent().getExtras().getString(TransportUtils.titleKey));

        /**
         * Displaying the option to add an image
         */
        cameraIcon.setVisibility(View.VISIBLE);
        cameraIcon.setOnClickListener(new AddressClickListener(this));

        /**
         * If the calling activity passes some additional information
         */
        try {
            // With no description passed, getString returns null and length() throws; the catch
            // then leaves the message hidden and the button with its layout text. An empty
            // description leaves them the same way without an exception.
            String description = getIntent().getExtras().getString(TransportUtils.descriptionKey);

            if (description.length() > 0) {
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(description);

                String buttonTitle = getIntent().getExtras().getString(TransportUtils.buttonTextKey);

                submitButton.setText(buttonTitle);
            }
        } catch (Exception actException) {
            actException.printStackTrace();
        } catch (Error er) {
            er.printStackTrace();
        }

        /**
         * Setting up ad-view, and loading ad banner
         */
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = AdRequestFactory.createAdRequest();
        adView.loadAd(adRequest);

        /**
         * Extracting location coordinates from passed bundle
         */
        latitude = getIntent().getExtras().getDouble(TransportUtils.latKey);
        longitude = getIntent().getExtras().getDouble(TransportUtils.lonKey);

        /**
         * Creating the location data store
         */
        dataStore = new LocationDao();

        /**
         * If the calling activity sends the id of an existing location,
         * it is loaded here for editing
         */
        try {
            // A missing id key gives 0. If the lookup throws, or returns null so that reading
            // title throws, the catch resets both fields and the screen falls back to creating a
            // new location.
            savedIndex = getIntent().getExtras().getInt(TransportUtils.locationIdKey);

            savedLocation = (LocationDto) dataStore.findById(savedIndex);

            nameInput.setText(savedLocation.title);

            imagePath = savedLocation.image;
        } catch (Exception actException) {
            actException.printStackTrace();
            savedIndex = 0;
            savedLocation = null;
        }

        /**
         * Loading the google map fragment
         */
        SupportMapFragment mapFragment;
        // Registers this activity for the map callback onMapReady further down, which moves the camera
        // to the latitude and longitude set above.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        /**
         * Checking for and asking required permissions if needed
         */
        boolean hasPermission = (ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);

        // The location set is requested, with request code 1, only when any of the three
        // permissions is missing; the map request above does not wait for the answer.
        if (!hasPermission) {
            ActivityCompat.requestPermissions(this, locationPermissions, 1);
        }
    }

    // static helpers used by the listener classes
    public static double setLatitude(AddressScreen screen, double latitude) {
        // setLatitude and setLongitude overwrite the coordinates that NextNow later saves, and
        // return the value they assigned.
        screen.latitude = latitude;
        return latitude;
    }

    /**
     * The picker setters store the instance that onActivityResult reuses; if none is stored there,
     * that method builds a fresh one.
     */
    public static CameraImagePicker setCameraPicker(AddressScreen screen, CameraImagePicker cameraPicker) {
        screen.cameraPicker = cameraPicker;
        return cameraPicker;
    }

    public static ImagePicker setGalleryPicker(AddressScreen screen, ImagePicker galleryPicker) {
        screen.galleryPicker = galleryPicker;
        return galleryPicker;
    }

    public static String setPhotoPath(AddressScreen screen, String photoPath) {
        screen.photoPath = photoPath;
        return photoPath;
    }

    /**
     * Forwards to showImageChooser, so a listener can trigger the permission check and the chooser
     * dialog.
     */
    public static void openImageChooser(AddressScreen screen) {
        screen.showImageChooser();
    }

    public static double setLongitude(AddressScreen screen, double longitude) {
        screen.longitude = longitude;
        return longitude;
    }

    public static CameraImagePicker getCameraPicker(AddressScreen screen) {
        return screen.cameraPicker;
    }

    public static ImagePicker getGalleryPicker(AddressScreen screen) {
        return screen.galleryPicker;
    }

    public static EditText getAddressInput(AddressScreen screen) {
        return screen.addressInput;
    }

    public void BackNow(View v) {
        finish();
    }

    public void NextNow(View v) {
        try {
            // The address field is checked only after the name passes, because && stops at the
            // first false.
            boolean nameValid = ScreenUtils.isFilled(this, nameInput, getString(R.string.title));

            if (nameValid && ScreenUtils.isFilled(this, addressInput, getString(R.string.address))) {
                // True means savedLocation came from the store and is updated in place; a freshly
                // created object is inserted instead.
                boolean dependentFlag = true;

                /**
                 * Here we do not have an existing location,
                 * so a new location object is created
                 */
                if (savedLocation == null) {
                    dependentFlag = false;
                    savedLocation = new LocationDto();
                }

                /**
                 * Extracting the various elements
                 * we want to store
                 */
                savedLocation.title = nameInput.getText().toString();
                savedLocation.address = addressInput.getText().toString();
                // These are the current field values, which may have changed since onCreate
                // through setLatitude and setLongitude.
                savedLocation.latitude = latitude;
                savedLocation.longitude = longitude;
                savedLocation.image = (imagePath.length() > 0) ? imagePath : "";
                savedLocation.dateTime = TransportUtils.currentTime();

                /**
                 * Saving the location details
                 * in the data store
                 */
                if (dependentFlag) {
                    // The status and insert id are only printed; the screen closes whatever their
                    // values are.
                    int status = dataStore.update(savedLocation);
                    System.out.println("x-------------------  " + status);
                } else {
                    int insertId = dataStore.insert(savedLocation);
                    System.out.println("x-------1------------  " + insertId);
                }

                // The toast and finish run only after a save with no exception. Any exception is
                // printed and the screen stays open for another try.
                Toast.makeText(getApplicationContext(), "Location Saved", 6).show();
                finish();
            }
        } catch (Exception actException) {
            actException.printStackTrace();
        }
    }

    // configure the way the map behaves
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        TransportUtils.getMapType(this, map);

        /**
         * Set up the map camera listener
         */
        map.setOnCameraChangeListener(new AddressCameraListener(this));

        // The camera is centred on the stored coordinates after the listener is attached.
        TransportUtils.moveCamera(map, latitude, longitude);
    }

    // callback on permission check being completed
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    // hands a returned image result to the matching picker
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 4222 is the camera result and 3111 the gallery result. A picker can be null if this
        // activity instance was recreated while the other app was open, so it is rebuilt here.
        // Only the camera picker gets photoPath restored.
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, which leaves any earlier imagePath in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == 4222) {
                if (cameraPicker == null) {
                    cameraPicker = new CameraImagePicker(this);
                    cameraPicker.callback = this;
                    cameraPicker.outputPath = photoPath;
                }

                // submit hands the returned intent to the picker, which reports back through
                // onImagesChosen or onError on this activity because callback is this.
                cameraPicker.submit(data);
            } else if (requestCode == 3111) {
                if (galleryPicker == null) {
                    galleryPicker = new ImagePicker(this);
                    galleryPicker.callback = this;
                }

                galleryPicker.submit(data);
            }
        }
    }

    @Override
    public void onImagesChosen(List<ChosenImage> listAssets) {

        // Only the first chosen image is used; an empty list would make get(0) throw.
        ChosenFile asset = listAssets.get(0);

        String fileName = asset.displayName;
        String fileSource = asset.mimeType;
        // When originalPath is null, nothing is moved and imagePath keeps its previous value.
        String fileOrigin = asset.originalPath;

        if (fileOrigin != null) {
            String sdcard = Environment.getExternalStorageDirectory().toString();
            File dir = new File(sdcard + TransportUtils.chatImagesPath);
            // mkdirs creates the folder chain under external storage if it does not exist yet,
            // before the file is moved into it.
            dir.mkdirs();

            // moveFile is given the folder and the display name, and the path of the File it
            // returns is what NextNow stores.
            String savedFilePathName = TransportUtils.moveFile(fileOrigin, dir, fileName).getPath();
            imagePath = savedFilePathName;
        }
    }

    public final void showImageChooser() {
        // Despite its name, the flag is true only when all three storage and camera permissions
        // are granted; then the chooser opens, otherwise the permissions are requested.
        boolean permissionsRequired = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

        if (permissionsRequired) {
            final Dialog dialog = new Dialog(this);
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.str_pop);
            ListView lv1 = (ListView) dialog.findViewById(R.id.lv1);
            ImageView close = (ImageView) dialog.findViewById(R.id.cross_icon);
            // With the close icon hidden, the dialog closes by cancelling, which
            // setCancelable(true) allows, or through the item listener, which is handed the
            // dialog.
            close.setVisibility(View.GONE);
            List<String> list = new ArrayList<String>();
            // List order fixes the positions the item listener receives: Camera is 0 and Gallery
            // is 1.
            list.add("Camera");
            list.add("Gallery");
            StringListAdapter cp = new StringListAdapter(this, list);
            lv1.setAdapter(cp);
            lv1.setOnItemClickListener(new CameraDialogListener(this, dialog));
            dialog.show();
        } else {
            /**
             * insufficient permissions for storage and camera,
             * asking for them
             */
            ActivityCompat.requestPermissions(this, storagePermissions, 1);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen without saving anything entered.
        finish();
    }

    @Override
    public void onError(String txt) {
        // Prefixing an empty string turns a null message into the text null.
        Toast.makeText(getApplicationContext(), "" + txt, 6).show();
    }

}
