/*
 * Form where a product is added to a trip taken from the launching intent. Photos arrive through
 * onActivityResult from the camera, the album or the photo viewer. Each accepted image goes into
 * photoAdapter, is uploaded at once through FileUploader and is compressed by an ImageCompressor.
 * validateForm blocks submission until there are at least four images and allItemsNamed is true.
 * submitProduct returns early unless SubmitGuard.tryAcquire succeeds, then converts the prices
 * with yuanToCents, joins the image names and sends the product through ProductDataMan. Location
 * tracking starts in onCreate and stops in onDestroy.
 */
package com.solvano.xiaoyou;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.media.util.ImageCompressor;
import com.solvano.xiaoyou.dta.Product;
import com.solvano.xiaoyou.dta.ProductDataMan;
import com.solvano.xiaoyou.dta.Trip;
import com.solvano.xiaoyou.location.LocationHelper;
import com.solvano.xiaoyou.util.AlertDialogHelper;
import com.solvano.xiaoyou.util.AppLog;
import com.solvano.xiaoyou.util.ImagePicker;
import com.solvano.xiaoyou.util.NetworkUtils;
import com.solvano.xiaoyou.util.NumberUtil;
import com.solvano.xiaoyou.util.ToastUtil;
import com.solvano.xiaoyou.util.Validators;
import com.solvano.xiaoyou.imageviewer.select.PhotoActivity;
import com.solvano.xiaoyou.imageviewer.select.SelectedImageAdapter;
import com.solvano.xiaoyou.imageviewer.select.SelectedImages;
import com.solvano.xiaoyou.imageviewer.select.UploadedImage;
import com.solvano.xiaoyou.view.XiaoYouGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddProductActivity extends XiaoYouActivity {

   

    EditText descEdit, priceEdit, numEdit, agentPriceEdit, nameEdit;
    TextView positionText;
    Button addButton, submitButton;

    Trip trip;
    private TextView usernameText;
    private TextView liveAddrText;

    private XiaoYouGridView photoGrid;
    SelectedImageAdapter photoAdapter ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView( R.layout.addproduct);
        addButton = (Button)findViewById(R.id.addBtn );
        submitButton = (Button)findViewById(R.id.submitBtn );
        descEdit = (EditText)findViewById(R.id.prodDesc );
        priceEdit = (EditText)findViewById(R.id.prodPrice);
        numEdit = (EditText)findViewById(R.id.prodNum );
        agentPriceEdit = (EditText)findViewById(R.id.agentPrice);
        nameEdit = (EditText)findViewById(R.id.prodName);
        positionText = (TextView)findViewById(R.id.positionText);
        trip = this.getTripFromIntent();

        usernameText = (TextView)findViewById(R.id.head_username);
        liveAddrText = (TextView)findViewById(R.id.head_liveaddress);
        initSubmit( savedInstanceState) ;
        positionText.setOnClickListener(new ProductPositionClickListener(this));

        startLocation();
        initPhotoGrid();
        // SubmitGuard is static, so releasing it here lets the first submit on this screen acquire
        // it, whatever state earlier use left it in.
        com.solvano.xiaoyou.util.SubmitGuard.release();
    }
    
    public void startLocation() {
        LocationHelper.getInstance().start(this, new LocationPickListener(this));
    }

    /**
     * Built while the activity is constructed, before onCreate runs. onActivityResult later asks
     * it for the path of a camera shot.
     */
    ImagePicker imagePicker =new ImagePicker(this, 4, 4);

    public void initPhotoGrid() {
        photoGrid = (XiaoYouGridView) findViewById(R.id.noScrollgridview);
        photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        photoAdapter = new SelectedImageAdapter(this,  new ArrayList() );
        photoGrid.setAdapter(photoAdapter);


        photoGrid.setOnItemClickListener(new ProductItemClickListener(this));

        // SelectedImages is static and is read again in the album branch of onActivityResult, so
        // clearing it keeps paths from an earlier session out of this grid.
        SelectedImages.clear();

    }

   

    public void initSubmit(Bundle savedInstanceState) {
        submitButton.setOnClickListener(new SubmitClickListener(this));

    }

    final void pickPhoto() {
        AlertDialogHelper.showDialog("", "", "", "", this, new AlbumClickListener(this), new CameraClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Log.i("TAG", requestCode + "" + resultCode);
        // Request 2 takes its path from imagePicker. Album results come through the static
        // SelectedImages list and viewer results through PhotoActivity.removedImages, so the
        // Intent data is never read.
        switch (requestCode) {
        case 2:
        {
            String path = imagePicker.getImagePath(this);
            if (resultCode == RESULT_OK && path != null) {
                UploadedImage image = new UploadedImage();
                image.setPath(path);
                // Unlike the album branch, the camera image is uploaded before it is added to the
                // grid, and addItem's result is not checked.
                this.uploadImage(image);
                photoAdapter.addItem(image);
                SelectedImages.selectedPaths.add(path);
                ImageCompressor compressor = new ImageCompressor

                (new CameraImageCompressCallback(this, path) );
                compressor.execute(path);
            }
            break;
        }

        case IntentConstants.REQUEST_ALBUM:
            if (SelectedImages.selectedPaths != null) {

                for ( String f : SelectedImages.selectedPaths ) {
                    if ( f != null ) {
                        UploadedImage image = new UploadedImage();
                        image.setPath(f);

                        // Only images the adapter accepts, where addItem returns true, are
                        // uploaded and compressed.
                        boolean valid = photoAdapter.addItem(image);
                        if ( valid ) {
                            this.uploadImage(image);
                            ImageCompressor compressor = new ImageCompressor

                            (new ImageCompressCallback(this, f) );
                            compressor.execute(f);

                        }
                    }
                }

            }
            break;

        case IntentConstants.REQUEST_PHOTO_VIEW:
            // Images removed in the full-screen viewer are read from a static list on
            // PhotoActivity and dropped from the grid.
            List toRemove = PhotoActivity.removedImages;
            photoAdapter.removeItems(toRemove);
            break;

        default:
            break;
        }
    }


    /**
     * The upload starts immediately, and ImageUploadCallback keeps the image so the response can
     * be matched to it. Exceptions thrown while starting the upload are only logged, and the image
     * stays in the grid.
     */
    public void uploadImage(UploadedImage image) {
        ImageUploadCallback callback = new ImageUploadCallback(this, image);
        try {
            com.net.http.upload.FileUploader.upload(new com.net.http.ResponseHandler(callback), new File[] { new File(image.getPath()) });
        } catch (Exception e) {
            AppLog.config("Failed to upload images ", e);
        }
    }

    /**
     * Checks the network, then each field in order, and stops at the first failure. Price needs
     * isDecimal and isValidAmount, and count needs isInteger and isValidQuantity. Agent price uses
     * the non-negative amount check. After that come the photo count, which must be at least four,
     * and allItemsNamed.
     */
    public boolean validateForm() {
        boolean valid = true;
        if (!NetworkUtils.checkNetworkAvailable(this)) {
            ToastUtil.show(this,""); 

            valid = false;
        } else {
            String price =  priceEdit.getText().toString();
            String count = numEdit.getText().toString();
            String agentPrice = agentPriceEdit.getText().toString();

            if (Validators.isBlank(nameEdit.getText().toString())) {
                valid = false;
                ToastUtil.show(this, "单品名称不能为空！");
            }  else if (!(Validators.isDecimal(price) && Validators.isValidAmount(price))) {
                valid = false;
                
                ToastUtil.show(this, "单品价格不正确！");
            }  else if (!(Validators.isInteger(count) && Validators.isValidQuantity(count))) {
                valid = false;
                ToastUtil.show(this, "产品数量不正确！");
            } else if (!(Validators.isDecimal(agentPrice) && Validators.isValidNonNegativeAmount(agentPrice))) {
                valid = false;
                ToastUtil.show(this, "");
            }  else if (photoAdapter.getCount() < 4) {
                valid = false;
                ToastUtil.show(this,""); 
            }  else  if (!photoAdapter.allItemsNamed()) {
                valid = false;
                ToastUtil.show(this, "图片还未上传完毕，请稍等！");
            } 
        }
        return valid;
    }

    /**
     * The adapter joins the names of the grid's images into the single string stored as prodPic.
     */
    private String getImagePaths() {
        return photoAdapter.joinItemNames();
    }

    

    /**
     * Reads the form without re-checking it and relies on validateForm having passed. For example,
     * Integer.parseInt throws on a count that is not an integer.
     */
    public void submitProduct() {
        // A false result means the guard is held, so the call returns without sending anything.
        boolean requestOK =  com.solvano.xiaoyou.util.SubmitGuard.tryAcquire();
        if ( ! requestOK ) return;

        String description = descEdit.getText().toString();
        String price =  priceEdit.getText().toString();
        String count = numEdit.getText().toString();
        String agentPrice = agentPriceEdit.getText().toString();
        String name = nameEdit.getText().toString();

        Product product = new Product();
        product.setLiveId(trip.getLiveId());
        product.setProdAddr(positionText.getText().toString());
        product.setServiceFee(NumberUtil.yuanToCents(agentPrice));
        product.setProdCount(Integer.parseInt(count));
        product.setProdName(name);
        product.setProdInfo(description);
        product.setProdPrice(NumberUtil.yuanToCents(price));
        product.setProdPic(this.getImagePaths());

        ProductDataMan.getProductDataMan().newProduct(product, new ProductSaveListener(this));
    }



    /**
     * Opens the login screen and closes this form, so any entered data is lost.
     */
    public  void toLogin(View view ) {
        ActivityNavigator.toLogin(this);
        this.finish();
    }
    
    @Override
    public void loginBack(View v) {
        this.finish();
       
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // The header is refreshed from the intent's trip on every resume. Adding "" turns a null
        // nickname into the text "null" instead of passing null.
        usernameText.setText(trip.getNickName()+"");
        liveAddrText.setText(trip.getLiveAddr());
    }
    
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with startLocation in onCreate, so location updates end when the screen is
        // destroyed.
        LocationHelper.getInstance().stop();
    }

}
