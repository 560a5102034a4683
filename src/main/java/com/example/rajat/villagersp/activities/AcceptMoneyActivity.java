/*
 * Builds the screen once in onCreate: the id read from LoggedInUser fills the text view and goes
 * to createQrCode, which turns the ZXing bit matrix into a black-and-white bitmap for the image
 * view. A failed encode is only logged, so the id text still shows and the image stays empty.
 */
package com.example.rajat.villagersp.activities;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.rajat.villagersp.R;
import com.example.rajat.villagersp.models.LoggedInUser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Shows the logged-in user's id as text and as a QR code. PayMoneyActivity's scanner takes the
 * scanned text as the payee's user id.
 */
public class AcceptMoneyActivity extends AppCompatActivity {

    TextView userIdTextView;
    ImageView qrCodeImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set after super.onCreate but before setContentView, because the views
        // inflated there take their look from the theme active at that moment.
        setTheme(R.style.WalletSplashTheme);
        setContentView(R.layout.activity_accept_money);
        setTitle("Accept Money");

        userIdTextView = (TextView) findViewById(R.id.accept_money_user_id);
        qrCodeImageView = (ImageView) findViewById(R.id.accept_money_qr_code);

        String userId = new LoggedInUser(getApplicationContext()).getUser_id();
        userIdTextView.setText(userId);

        try {
            // 500 asks for a 500 by 500 code; an ARGB_8888 bitmap of that size takes 500 * 500 * 4
            // = 1,000,000 bytes.
            qrCodeImageView.setImageBitmap(createQrCode(userId, 500));
        } catch (WriterException e) {
            Log.d("----Ex---", e.toString());
        }
    }

    private Bitmap createQrCode(String text, int size) throws WriterException {
        BitMatrix bitMatrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // The bitmap is sized from the matrix, not from the requested size, so the pixel array
        // always matches what was encoded.
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row, so with width 500 the module at x = 3, y = 2 lands
                // at index 2 * 500 + 3 = 1003; set modules become black and the rest white.
                pixels[y * width + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride passed here equals the width, matching the row-major layout used to fill the
        // array.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
