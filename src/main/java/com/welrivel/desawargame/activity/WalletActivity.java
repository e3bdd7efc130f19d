/*
 * Shows the wallet balance cached in SharedPrefManager and opens AddMoneyActivity from a button.
 * The balance is read and shown in onCreate, then read again in onResume, so the stored value is
 * shown each time the screen returns to the foreground.
 */
package com.welrivel.desawargame.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrivel.desawargame.R;
import com.welrivel.desawargame.common.SharedPrefManager;

public class WalletActivity extends AppCompatActivity implements View.OnClickListener {


    Activity activity;
    TextView tvRealWalletBalance;
    String sWalletBalance;
    ImageView ivBackFromWalletScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        activity = this;

        // Read again in onResume, so the balance shown follows a deposit made in
        // AddMoneyActivity.
        sWalletBalance = SharedPrefManager.getInstance().getWallet();

        ivBackFromWalletScreen = findViewById(R.id.ivBackFromWalletScreen);
        ivBackFromWalletScreen.setOnClickListener(this);

        tvRealWalletBalance = findViewById(R.id.tvRealWalletBalance);

        tvRealWalletBalance.setText(sWalletBalance);

        // Uses the activity field as the context, because this inside the anonymous listener
        // refers to the listener.
        findViewById(R.id.btnAddMoney).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, AddMoneyActivity.class));
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads prefs only; nothing here asks the server for a fresh balance.
        sWalletBalance = SharedPrefManager.getInstance().getWallet();
        tvRealWalletBalance.setText(sWalletBalance);
    }

    @Override
    public void onClick(View v) {
        if (v == ivBackFromWalletScreen){
            onBackPressed();
        }
    }


}
