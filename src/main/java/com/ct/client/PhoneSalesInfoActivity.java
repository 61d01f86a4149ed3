/*
 * Shows one sales product. onCreate reads the PHONE_ID and SALESPROD_TYPE extras, starts an album
 * query and a complete-info query, and wires up the views. Package-visible fields such as
 * albumList, images, imageCount, stockStatus, btId and sfId hold the state that the result
 * listeners and onBitmapLoaded work from. onBitmapLoaded stores each bitmap by index, shows the
 * default one large and rebuilds the gallery. Both buttons require checkLogin; purchase also
 * requires stockStatus "1". It then branches by sales type, where type "8" needs btId and sfId
 * from a contract lookup.
 */
package com.ct.client;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.client.common.MyActivity;
import com.ct.client.common.ScreenParams;
import com.ct.client.communication.BitmapCallback;
import com.ct.client.communication.response.model.QrySalesProductAlbumList;
import com.ct.client.communication.task.AddShoppingCartTask;
import com.ct.client.communication.task.ForContractTypeIdTask;
import com.ct.client.communication.task.QuerySalesProductAlbumTask;
import com.ct.client.communication.task.QuerySalesProductCompleteInfoTask;
import com.ct.client.communication.task.ResultCallback;

import java.util.List;

public class PhoneSalesInfoActivity extends MyActivity implements  View.OnClickListener, AdapterView.OnItemClickListener, BitmapCallback{

    private ImageView productImage;
    private Gallery imageGallery;
    TextView nameText,marketPriceText,salePriceText,stockText;
    LinearLayout resultLayout;
    private Button purchaseButton,favoriteButton;
    
    /**
     * Indexed in step with images by bitmap index; onBitmapLoaded and addFavorite read from it.
     */
    List<QrySalesProductAlbumList> albumList;
    /**
     * Indexed by bitmapIndex in onBitmapLoaded and by position in GalleryAdapter, so it needs at
     * least imageCount slots before bitmaps arrive.
     */
    Bitmap[] images;
    /**
     * Item count of the gallery; onBitmapLoaded also uses it to select the middle image.
     */
    int imageCount;
    private String phoneId;
    private String salesType;
    /**
     * Both must be non-null before orderProduct opens the set-meal screen for type "8"; otherwise
     * it runs a contract lookup.
     */
    String btId, sfId;
    private int imageSize;
    /**
     * Result listener for the album query started in loadProductDetail.
     */
    private ResultCallback purchaseCallback=new PhoneSalesAlbumListener(this);
    /**
     * Result listener for the complete-info query started in loadAlbum.
     */
    private ResultCallback favoriteCallback=new PhoneSalesInfoListener(this);
    /**
     * Starts empty, so the equals check in onClick refuses purchase until the value becomes "1".
     */
    String stockStatus="";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_info);
        salesType = getIntent().getStringExtra("SALESPROD_TYPE");
        phoneId = getIntent().getStringExtra("PHONE_ID");
        // Both queries are started before the views are looked up.
        loadAlbum(phoneId);
        loadProductDetail(phoneId);
        productImage=(ImageView) findViewById(R.id.iv_product_img);
        // Main image side is two thirds of the screen width less 30; a width of 480 gives 450 * 2
        // / 3 = 300, and gallery thumbnails get half of that, 150.
        imageSize=(ScreenParams.getInstance(this).screenWidth - 30) * 2 / 3;
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        imageParams.setMargins(10, 0, 10, 10);
        productImage.setLayoutParams(imageParams);
        nameText=(TextView) findViewById(R.id.tv_phone_name);
        marketPriceText=(TextView) findViewById(R.id.tv_market_price);
        salePriceText=(TextView) findViewById(R.id.tv_sale_price);
        stockText=(TextView) findViewById(R.id.tv_stock);
        resultLayout=(LinearLayout) findViewById(R.id.ll_query_result);
        purchaseButton=(Button) findViewById(R.id.btn_purchase);
        purchaseButton.setOnClickListener(this);
        favoriteButton=(Button) findViewById(R.id.btn_favorite);
        favoriteButton.setOnClickListener(this);
        imageGallery=(Gallery) findViewById(R.id.gallery_phone_imgs);
        imageGallery.setOnItemClickListener(this);
    }
    
    /**
     * Runs the album query, not a detail query, with a progress dialog and purchaseCallback as its
     * listener.
     */
    private void loadProductDetail(String phoneId) {
        QuerySalesProductAlbumTask salesProductAlbumTask = new QuerySalesProductAlbumTask(this, phoneId);
        salesProductAlbumTask.setShowDialog(true);
        salesProductAlbumTask.setResultListener(purchaseCallback);
        salesProductAlbumTask.execute(new String[0]);
    }
    
    /**
     * Runs the complete-info query with a progress dialog and favoriteCallback as its listener.
     */
    private void loadAlbum(String phoneId) {
        QuerySalesProductCompleteInfoTask completeInfoTask = new QuerySalesProductCompleteInfoTask(this, phoneId);
        completeInfoTask.setShowDialog(true);
        completeInfoTask.setResultListener(favoriteCallback);
        completeInfoTask.execute(new String[0]);
    }
    
    
    /**
     * Maps "1" to 现货 and "2" to 缺货; any other value gives an empty label, and a null status
     * throws.
     */
    final String stockLabel(String status) {
        String statusLabel = "";
        if (status.equals("1")) {
            statusLabel = "现货";
        } else if (status.equals("2")) {
            statusLabel = "缺货";
        }
        return statusLabel;
    }
    
    @Override
    public void onFailure(String bitmapUrl) {
        
    }

    /**
     * A null bitmap is ignored, so that slot in images stays empty.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap, int bitmapIndex) {
        if (bitmap != null) {
            images[bitmapIndex] = bitmap;
            // The entry whose default flag is "true" fills the large image; if several are
            // flagged, the last one loaded wins.
            if (albumList.get(bitmapIndex).getDefault().equals("true")) {
                productImage.setImageBitmap(bitmap);
            }
            // A new adapter is set after every loaded bitmap so the gallery shows it; the middle
            // item is selected, for example index 2 when imageCount is 5.
            imageGallery.setAdapter(new GalleryAdapter(PhoneSalesInfoActivity.this));
            imageGallery.setSelection(imageCount / 2);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        
    }

    @Override
    public void onClick(View view) {
        // When checkLogin returns false, neither button does anything here.
        if (checkLogin()) {
            switch (view.getId()) {
                case R.id.btn_purchase:
                    // Only status "1" counts as in stock, the same code stockLabel shows as 现货.
                    if (stockStatus.equals("1")) {
                        orderProduct();
                    } else {
                        showShortToast("库存不足");
                    }
                    break;
                case R.id.btn_favorite:
                    addFavorite();
                    break;
        
                default:
                    break;
            }
        }
        
    }
    
    private void orderProduct() {
        // Type "1" goes straight to order entry with ORDER_TYPE 0 and type "8" needs contract ids;
        // any other type does nothing.
        if (salesType.equals("1")) {
            Intent intent = new Intent(activity, WriteOrderActivity.class);
            intent.putExtra("PRODUCT_ID", phoneId);
            intent.putExtra("PRODUCT_NAME", nameText.getText().toString());
            intent.putExtra("ORDER_TYPE", 0);
            startActivity(intent);
        } else if (salesType.equals("8")) {
            if (btId != null && sfId != null) {
                openSetMeal();
            } else {
                // Without both ids, a click runs the contract lookup with a dialog instead of
                // opening the next screen.
                checkStock(true);
            }
    
        }
    }
    
    final void openSetMeal() {
        Intent setMealIntent = new Intent(activity, SelectSetMealActivity.class);
        setMealIntent.putExtra("BTID", btId);
        setMealIntent.putExtra("SFID", sfId);
        setMealIntent.putExtra("PRODUCT_ID", phoneId);
        setMealIntent.putExtra("PRODUCT_NAME", nameText.getText().toString());
        startActivity(setMealIntent);
    }
    
    
    @Override
    protected void onResume() {
        super.onResume();
        // For type "8" with ids still missing, runs the lookup without a dialog on every resume,
        // including the first one after onCreate.
        if (salesType.equals("8") && (btId == null || sfId == null)) {
            checkStock(false);
        }
    }
    
    private void checkStock(boolean showDialog) {
        ForContractTypeIdTask checkStockTask = new ForContractTypeIdTask(activity);
        checkStockTask.setSalesProductId(phoneId);
        checkStockTask.setShowDialog(showDialog);
        // The listener gets the same flag, so it can tell a click-started lookup from the silent
        // one in onResume.
        checkStockTask.setResultListener(new PhoneSalesContractListener(this, showDialog));
        checkStockTask.execute(new String[0]);
    }
    
    private void addFavorite() {
        AddShoppingCartTask shoppingCartTask = new AddShoppingCartTask(activity);
        // Uses the first album entry as the icon; before the album loads, or without one, the
        // favorite goes without an icon.
        if (albumList != null && !albumList.isEmpty()) {
            // Uses the first album entry as the icon; before the album loads, or without one, the
            // favorite goes without an icon.
            shoppingCartTask.setIcon(albumList.get(0).getUrl());
        }
        shoppingCartTask.setNumbers("1");
        shoppingCartTask.setSalesProdId(phoneId);
        shoppingCartTask.setSalesProdType(salesType);
        // Reads the name under "SLESPROD_NAME", the key PhoneStoreActivity uses when it puts the
        // product name.
        shoppingCartTask.setSalesProdName(getIntent().getStringExtra("SLESPROD_NAME"));
        shoppingCartTask.setShowDialog(true);
        shoppingCartTask.setResultListener(new PhoneSalesFavoriteListener(this));
        shoppingCartTask.execute(new String[0]);
    }
    
    private class GalleryAdapter extends BaseAdapter {
        private Context context;
        private int backgroundRes;

        public GalleryAdapter(Context context) {
            this.context=context;
            int itemBackground=0;
            // Reads the first attribute of the Gallery styleable as the item background,
            // defaulting to 0; the TypedArray is recycled right after, as Android requires.
            TypedArray typedArray=obtainStyledAttributes(R.styleable.Gallery);
            itemBackground=typedArray.getResourceId(0, 0);
            typedArray.recycle();
            backgroundRes=itemBackground;
        }
        
        @Override
        public int getCount() {
            // The count comes from imageCount rather than images.length.
            return imageCount;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a fresh view on every call and ignores convertView.
            ImageView imageView=new ImageView(context);
            imageView.setImageBitmap(images[position]);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Thumbnails are half the main image size in both directions.
            Gallery.LayoutParams layoutParams=new Gallery.LayoutParams(imageSize/2, imageSize/2);
            imageView.setPadding(10, 10, 10, 10);
            imageView.setLayoutParams(layoutParams);
            imageView.setBackgroundResource(backgroundRes);
            return imageView;
        }
        
    }
}
