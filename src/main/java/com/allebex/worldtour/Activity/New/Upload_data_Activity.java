/*
 * Collects a category, a state, a city, a title, a description and one gallery image, then sends
 * them to the server as a multipart upload. Each of the three pickers inflates the same dialog
 * layout, keeps it in the shared dialog field and fills its list from a network call. The adapters
 * are handed the activity, which implements the three click interfaces; those callback methods
 * close the dialog and store the picked id and name. The gallery result builds the multipart part
 * kept in part. The upload button checks every field in a fixed order before UploadAPicall sends
 * part with the text map, returning to Home_Activity on HTTP 200. GetCity sends the current
 * state_id, so the city list depends on a state being picked first.
 */
package com.allebex.worldtour.Activity.New;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.allebex.worldtour.Adapter.New.CityViewAdapter;
import com.allebex.worldtour.Adapter.New.LanguageViewAdapter;
import com.allebex.worldtour.Adapter.New.StateViewAdapter;
import com.allebex.worldtour.Adapter.New.WImageAdapter;
import com.allebex.worldtour.Model.Category.CategoryData;
import com.allebex.worldtour.Model.Category.CategoryExample;
import com.allebex.worldtour.Model.Language.LanguageData;
import com.allebex.worldtour.Model.StateList.StateData;
import com.allebex.worldtour.Model.StateList.StateListExample;
import com.allebex.worldtour.Model.Upload_data.Upload_Example;
import com.allebex.worldtour.R;
import com.allebex.worldtour.Utils.ApiHandler;
import com.allebex.worldtour.Utils.Constants;
import com.allebex.worldtour.Utils.PreferenceHelper;
import com.allebex.worldtour.itemclicklistener.CategoryListClickListner;
import com.allebex.worldtour.itemclicklistener.ImageViewClickListener;
import com.allebex.worldtour.itemclicklistener.SelectCityClickListner;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the three click interfaces so that any adapter given this activity can report a
 * tapped row back to it.
 */
public class Upload_data_Activity extends AppCompatActivity implements SelectCityClickListner, ImageViewClickListener,CategoryListClickListner {
  RecyclerView recyclerView_State;


     TextView txt_lang,txt_category,txt_state,txt_city,txt_title_text,txt_desc_text,txt_upload;
     RecyclerView recyclerView_language;
    Constants mConstants=new Constants();
     LanguageViewAdapter languageViewAdapter;
    List<LanguageData> langcontentList = new ArrayList<>();
    String lang_id ="";
    RecyclerView recyclerView_City;
    RecyclerView recyclerView_Category;
    CityViewAdapter cityViewAdapter;
    /**
     * Holds whichever picker dialog was created last; showCategory, showState and showCity each
     * overwrite it, and the three callback methods dismiss it.
     */
    AlertDialog dialog;
    GifImageView progressbar;
    List<StateData> contentList = new ArrayList<>();
    StateViewAdapter stateViewAdapter;
    WImageAdapter recyclerViewAdapter;
    /**
     * Each id starts as an empty string, and the empty string is the "not chosen yet" marker that
     * the upload button tests before sending.
     */
    String state_id ="",category_id="",city_id="";
    List<CategoryData> categotycontentList = new ArrayList<>();
    ImageView img_upload,img_menu;
    Button btn_upload;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_data_);
        txt_lang=findViewById(R.id.txt_lang);
        txt_category=findViewById(R.id.txt_category);
        txt_state=findViewById(R.id.txt_state);
        txt_city=findViewById(R.id.txt_city);
        txt_title_text=findViewById(R.id.txt_title_text);
        img_upload=findViewById(R.id.img_upload);
        txt_desc_text=findViewById(R.id.txt_desc_text);
        btn_upload=findViewById(R.id.btn_upload);
        progressbar = findViewById(R.id.progressbar);
        img_menu=findViewById(R.id.img_menu);
        txt_upload=findViewById(R.id.txt_upload);

        // Tapping the city, state or category text opens the matching picker dialog; the chosen
        // name later replaces that text.
        txt_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCity();
            }
        });
        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The menu icon leaves the form for the home screen and finishes this activity, so
                // back does not return to the half-filled form.
                Intent intent=new Intent(Upload_data_Activity.this, Home_Activity.class);
                startActivity(intent);
                finish();
                    }
        });

        img_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without storage permission, open the app's settings screen instead of the gallery
                if ((ContextCompat.checkSelfPermission(Upload_data_Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                        && (ContextCompat.checkSelfPermission(Upload_data_Activity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))
                {

                    Intent i = new Intent();
                    i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The "package" URI with this app's package name points the settings screen at
                    // this app's own details page.
                    i.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(i);
                }else
                {
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // The request code is what lets onActivityResult tell this gallery reply apart
                    // from other results.
                    startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE);
                }

            }
        });

        txt_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showState();
            }
        });
        txt_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCategory();
            }
        });

        // Checks run in a fixed order, and the first one that fails shows its toast and stops. For
        // example, with a category and state chosen but no city and an empty title, only "Select
        // City" appears.
        btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("data  "+ category_id+" "+ city_id+" "+ state_id);
                if(category_id.equals("")) {
                    Toast.makeText(Upload_data_Activity.this, "Select category", Toast.LENGTH_SHORT).show();
                }else {
                    if(state_id.equals("")) {
                        Toast.makeText(Upload_data_Activity.this, "Select State", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        if (city_id.equals("")) {
                            Toast.makeText(Upload_data_Activity.this, "Select City", Toast.LENGTH_SHORT).show();
                        } else {
                            if(txt_title_text.getText().toString().equals("")){
                                Toast.makeText(Upload_data_Activity.this, "Add title", Toast.LENGTH_SHORT).show();
                            }else {
                                // part stays null until onActivityResult has built it from a
                                // picked image with a readable file path.
                                if (part==null) {
                                    Toast.makeText(Upload_data_Activity.this, "Add Image", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (txt_desc_text.getText().toString().equals("")) {
                                        Toast.makeText(Upload_data_Activity.this, "Add Description", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Passes the fields that were just checked; the title and
                                        // description are read again from the views at this
                                        // moment.
                                        UploadAPicall(part, category_id, state_id, city_id, txt_title_text.getText().toString(), txt_desc_text.getText().toString());
                                    }
                                }

                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * Sends the upload asynchronously: it shows the progress view, enqueues the call and returns
     * at once, leaving the outcome to the callbacks below.
     */
    private void UploadAPicall(MultipartBody.Part body,String category_id,String state_id, String city_id,String
            title ,String description )
    {
        if (Home_Activity.isInternetAvailable(Upload_data_Activity.this)) {
            progressbar.setVisibility(View.VISIBLE);
            ApiHandler.getApiService("https://api.example/m1/travel/api/")
                    .uploadFile(body,passParameter(category_id, state_id, city_id , title,description )).enqueue(new Callback<Upload_Example>() {
                @Override
                public void onResponse(Call<Upload_Example> call, Response<Upload_Example> response) {
                    // Once the activity is finishing, the callback returns without touching the
                    // views or showing dialogs.
                    if (isFinishing()) {
                        return;
                    }
                    progressbar.setVisibility(View.GONE);

                    int code = response.code();
                    // Only status 200 counts as success; any other code, even another 2xx, gets
                    // the generic Error dialog.
                    if (code==200)
                    {
                        Log.e("UploadRespone :", ""+response.message());
                        Toast.makeText(Upload_data_Activity.this,"Data successfully Uploaded",Toast.LENGTH_SHORT).show();

                        // After success the home screen is started and this activity is finished,
                        // so the submitted form is not left on the back stack.
                        Intent intent=new Intent(Upload_data_Activity.this, Home_Activity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Upload_data_Activity.this);
                        builder.setMessage("Error");
                        builder.show();
                    }

                }


                @Override
                public void onFailure(Call<Upload_Example> call, Throwable t) {
                    if (isFinishing()) {
                        return;
                    }
                    progressbar.setVisibility(View.GONE);
                    System.out.println("error "+t.toString());
                    AlertDialog.Builder builder = new AlertDialog.Builder(Upload_data_Activity.this);
                    builder.setMessage("Error");
                    builder.show();
                }
            });
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(Upload_data_Activity.this);
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }
    }

    /**
     * Builds the text form fields sent next to the image part; the keys are the names the upload
     * endpoint receives.
     */
    private Map<String, String> passParameter(String category_id,String state_id, String city_id, String
            title,String desc) {
        Map<String, String> params = new HashMap<>();
        params.put("category_id",category_id);
        params.put("state_id", state_id);
        params.put("city_id", city_id);
        params.put("title", title);
        params.put("description",desc);
        // user_id comes from the stored preference "id"; if nothing is stored, the empty-string
        // default is sent.
        params.put("user_id", PreferenceHelper.getString("id", ""));


        Log.d("uploadData ", params.toString());
        return params;
    }


    /**
     * Reuses the city dialog layout and its list, which has the id recyclerView_State, as the
     * category list in a one-column grid. The fetch starts before the dialog is shown, which works
     * because the adapter is set only when the response arrives.
     */
    private void showCategory() {
        LayoutInflater inflater = getLayoutInflater();
        View mView = inflater.inflate(R.layout.citydialog, null);


        recyclerView_Category = mView.findViewById(R.id.recyclerView_State);
        GridLayoutManager mLayoutManager = new GridLayoutManager(Upload_data_Activity.this, 1);
        recyclerView_Category.setLayoutManager(mLayoutManager);
        GetImageCategory();
        AlertDialog.Builder builder = new AlertDialog.Builder(Upload_data_Activity.this);
        builder.setView(mView);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();
    }
    /**
     * Fetches the category list with an empty-string argument and fills recyclerView_Category,
     * which showCategory must have set first.
     */
    private void GetImageCategory() {
        if (Home_Activity.isInternetAvailable(Upload_data_Activity.this)) {
            ApiHandler.getApiService("https://api.example/m1/travel/api/")
                    .GetCategory("").enqueue(new Callback<CategoryExample>() {
                @Override
                public void onResponse(Call<CategoryExample> call, Response<CategoryExample> response) {
                    if (isFinishing()) {
                        return;
                    }
                    int code = response.code();
                    Log.e("ImageCategoryResponse :", ""+response.message());
                    if (code==200)
                    {
                       // An HTTP 200 alone is not enough: the body's message must equal one of
                       // three fixed strings. Otherwise the server's own message is shown in a
                       // dialog.
                       if (response.body().getMessage().equals("સૂચિ સફળતાપૂર્વક મેળવો!") ||  response.body().getMessage().equals("List Get successfully!") || response.body().getMessage().equals("सूची सफलतापूर्वक प्राप्त करें!"))
                        {
                            categotycontentList = response.body().getData();
                            // Reverses the list in place, so the last item sent by the server is
                            // listed first. For example, [A, B, C] becomes [C, B, A].
                            Collections.reverse(categotycontentList);
                            // The activity is passed to the adapter, which is how a tapped
                            // category can reach CategoryListClickListner.
                            recyclerViewAdapter = new WImageAdapter(categotycontentList, Upload_data_Activity.this);
                            recyclerView_Category.setAdapter(recyclerViewAdapter);
                        }
                        else {
                           AlertDialog.Builder builder = new AlertDialog.Builder(Upload_data_Activity.this);
                           builder.setMessage(response.body().getMessage());
                           builder.show();
                       }
                    }else{
                        AlertDialog.Builder builder = new AlertDialog.Builder(Upload_data_Activity.this);
                        builder.setMessage("Error");
                        builder.show();
                    }
                }
                @Override
                public void onFailure(Call<CategoryExample> call, Throwable t) {
                    if (isFinishing()) {
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(Upload_data_Activity.this);
                    builder.setMessage("Error");
                    builder.show();
                }
            });
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(Upload_data_Activity.this);
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }
    }

    /**
     * Opens the state picker with the same layout and one-column grid as the other pickers, and
     * stores the new dialog in the dialog field.
     */
    private void showState() {
        LayoutInflater inflater = getLayoutInflater();
        View mView = inflater.inflate(R.layout.citydialog, null);


        recyclerView_State = mView.findViewById(R.id.recyclerView_State);
        GridLayoutManager mLayoutManager = new GridLayoutManager(Upload_data_Activity.this, 1);
        recyclerView_State.setLayoutManager(mLayoutManager);
        GetState();
        AlertDialog.Builder builder = new AlertDialog.Builder(Upload_data_Activity.this);
        builder.setView(mView);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();
    }
    /**
     * Unlike the category fetch, this one checks only the HTTP code and not the body's message.
     */
    private void GetState() {
        if (Home_Activity.isInternetAvailable(Upload_data_Activity.this)) {
            ApiHandler.getApiService("https://api.example/m1/travel/api/")
                    .GetStateList("").enqueue(new Callback<StateListExample>() {
                @Override
                public void onResponse(Call<StateListExample> call, Response<StateListExample> response) {
                    if (isFinishing()) {
                        return;
                    }
                    int code = response.code();
                    Log.e("Response :", ""+response.message());
                    if (code==200)
                    {
                        // contentList is shared with GetCity, so whichever list loaded last
                        // replaces the other.
                        contentList = response.body().getData();
                        Collections.reverse(contentList);
                        stateViewAdapter = new StateViewAdapter(contentList, Upload_data_Activity.this);
                        recyclerView_State.setAdapter(stateViewAdapter);

                    }else{
                        AlertDialog.Builder builder = new AlertDialog.Builder(Upload_data_Activity.this);
                        builder.setMessage("Error");
                        builder.show();

                    }
                }


                @Override
                public void onFailure(Call<StateListExample> call, Throwable t) {
                    if (isFinishing()) {
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(Upload_data_Activity.this);
                    builder.setMessage("Error");
                    builder.show();
                }
            });
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(Upload_data_Activity.this);
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }
    }


  /**
   * Opens the city picker; its contents depend on state_id at the moment GetCity runs.
   */
  private void showCity() {
        LayoutInflater inflater = getLayoutInflater();
        View mView = inflater.inflate(R.layout.citydialog, null);

        recyclerView_City = mView.findViewById(R.id.recyclerView_State);
        GridLayoutManager mLayoutManager = new GridLayoutManager(Upload_data_Activity.this, 1);
        recyclerView_City.setLayoutManager(mLayoutManager);
        GetCity();
        AlertDialog.Builder builder = new AlertDialog.Builder(Upload_data_Activity.this);
        builder.setView(mView);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();
    }
    /**
     * Sends the current state_id; before any state is picked this is the empty string.
     */
    private void GetCity() {
        if (Home_Activity.isInternetAvailable(Upload_data_Activity.this)) {
            ApiHandler.getApiService("https://api.example/m1/travel/api/")
                    .GetCities(state_id).enqueue(new Callback<StateListExample>() {
                @Override
                public void onResponse(Call<StateListExample> call, Response<StateListExample> response) {
                    if (isFinishing()) {
                        return;
                    }
                    int code = response.code();
                    Log.e("Response :", ""+response.message());
                    if (code==200)
                    {
                        contentList = response.body().getData();
                        // The city list is also reversed in place before display, the same as
                        // states and categories.
                        Collections.reverse(contentList);
                        cityViewAdapter = new CityViewAdapter(contentList, Upload_data_Activity.this);
                        recyclerView_City.setAdapter(cityViewAdapter);
                    }else{
                        AlertDialog.Builder builder = new AlertDialog.Builder(Upload_data_Activity.this);
                        builder.setMessage("Error");
                        builder.show();
                    }
                }


                @Override
                public void onFailure(Call<StateListExample> call, Throwable t) {
                    if (isFinishing()) {
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(Upload_data_Activity.this);
                    builder.setMessage("Error");
                    builder.show();
                }
            });
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(Upload_data_Activity.this);
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }
    }

    /**
     * Receives a tapped state: it closes the open dialog, shows the state name and stores its id
     * for GetCity and the upload.
     */
    @Override
    public void ImageViewListClicked(String text_id, String text_typename) {
        dialog.dismiss();

        txt_state.setText(text_typename);
        // Changing the state here leaves city_id and txt_city as they were.
        state_id =text_id;
        System.out.println("state "+state_id+" "+ text_typename);


    }

    @Override
    public void SelectCityClickListner(String text_id, String text_typename) {
        dialog.dismiss();

        txt_city.setText(text_typename);
        city_id =text_id;
        System.out.println("City "+city_id+" "+ text_typename);


    }
    /**
     * Request code 1 for the gallery pick; onActivityResult compares against it.
     */
    private static int RESULT_LOAD_IMAGE = 1;


    /**
     * Acts only on this screen's gallery request when it finished with RESULT_OK and returned an
     * intent; cancels and other results change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK
                && null != data) {

            Uri selectedImageUri = data.getData();

            // The DATA column gives the image's file-system path, which the multipart body needs
            // as a File.
            String[] filePathColumn = { MediaStore.Images.Media.DATA };

            /* Get the cursor*/
            Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
            /* Move to first row; an image with no file path (such as a cloud one) isn't taken */
            if (cursor == null || !cursor.moveToFirst() || cursor.getColumnIndex(filePathColumn[0]) < 0
                    || cursor.isNull(cursor.getColumnIndex(filePathColumn[0]))) {
                if (cursor != null) {
                    cursor.close();
                }
                // On this early return part keeps any earlier image, or stays null if none was
                // picked.
                Toast.makeText(Upload_data_Activity.this, "Add Image", Toast.LENGTH_SHORT).show();
                return;
            }

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String imgDecodableString = cursor.getString(columnIndex);

            System.out.println("picturepath "+imgDecodableString);
            // OkHttp reads the file when the request body is written, not here, so the file at
            // this path must still exist when Upload is pressed.
            File file=new File(imgDecodableString);

            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
             // The form field is named "image" and carries the file's own name; this assignment is
             // what the upload button's null check looks for.
             part = MultipartBody.Part.createFormData("image", file.getName(), requestFile);

            // Hides the "upload" prompt text once an image has been accepted.
            txt_upload.setVisibility(View.GONE);

            cursor.close();
            // The preview is decoded separately from the content URI. If decoding throws, bm stays
            // null and the image view is set to null, but part is already built and the upload can
            // still proceed.
            Bitmap bm = null;
            try {
                bm = getBitmapFromUri(selectedImageUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            img_upload.setImageBitmap(bm);
        }
    }
    /**
     * Opens the URI read-only through the content resolver, decodes the full-size bitmap from the
     * descriptor, then closes the descriptor before returning.
     */
    private Bitmap getBitmapFromUri(Uri uri) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor =
                getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
        parcelFileDescriptor.close();
        return image;
    }
/**
 * The image part built by onActivityResult and read by the upload button; it stays null until a
 * picked image with a readable path arrives.
 */
MultipartBody.Part part;

    /**
     * Receives a tapped category: it closes the dialog, shows the name and stores the id, which
     * the upload button checks first.
     */
    @Override
    public void CategoryListClickListner(String id, String text_typename) {
        dialog.dismiss();

        txt_category.setText(text_typename);
        category_id =id;
        System.out.println("state "+category_id+" "+ text_typename);


    }

    /**
     * Empty override; pointer capture changes have no effect on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
