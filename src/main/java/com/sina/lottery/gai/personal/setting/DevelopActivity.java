/*
 * Developer screen that switches the API host, opens a purchase page for a typed product, runs a
 * thread test and opens a test web page. onCreate calls initView, which looks up the views. Every
 * action button shares this activity's onClick, which dispatches on the view id; the back icon has
 * its own listener that finishes the activity. Each environment button passes a fixed key to
 * ShopApiUrls.switchHost through restartApp, which only switches the host and shows a toast; it
 * does not relaunch the app.
 */
package com.sina.lottery.gai.personal.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.thread.ThreadTest;
import com.sina.lottery.base.utils.ToastUtils2;
import com.sina.lottery.gai.api.ShopApiUrls;
import com.sina.lottery.gai.utils.frame.WebPageIntentBuilder;
import com.sina.lottery.sports.R;

/**
 * 开发测试入口
 */

public class DevelopActivity extends AppCompatActivity implements View.OnClickListener {

   private LinearLayout hostContainer;
   private EditText pdtTypeInput;
   private EditText pdtIdInput;
   private TextView threadButton;
   private TextView purchaseButton;
   private TextView developButton;
   private TextView testEnvironmentButton;
   private TextView officialEnvironmentButton;
   private TextView gotoTestWebviewButton;
   private TextView vpnButton;

   /**
    * Public, static and non-final, so other classes can read or reassign it. It is used as the
    * title of the test web page opened from this screen.
    */
   public static String WEB_TEST_TITLE = "web_test_title_caitong_" + 201792784985972L ;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_develop);
      initView();
   }



   private void initView() {
      hostContainer = (LinearLayout) findViewById(R.id.host_container);
      developButton = (TextView) findViewById(R.id.develop);
      testEnvironmentButton = (TextView) findViewById(R.id.test_environment);
      officialEnvironmentButton = (TextView) findViewById(R.id.offical_environment);
      gotoTestWebviewButton = (TextView) findViewById(R.id.goto_test_webview);
      pdtTypeInput = (EditText) findViewById(R.id.pdtType);
      pdtIdInput = (EditText) findViewById(R.id.pdtId);
      purchaseButton = (TextView) findViewById(R.id.purchase);
      threadButton = (TextView) findViewById(R.id.thread);
      vpnButton = (TextView) findViewById(R.id.vpn);
      threadButton.setOnClickListener(this);
      purchaseButton.setOnClickListener(this);
      developButton.setOnClickListener(this);
      testEnvironmentButton.setOnClickListener(this);
      officialEnvironmentButton.setOnClickListener(this);
      gotoTestWebviewButton.setOnClickListener(this);
      vpnButton.setOnClickListener(this);
      ImageView backIcon = (ImageView) findViewById(R.id.left_button);
      // titleView is looked up but gets no text here.
      TextView titleView = (TextView) findViewById(androidx.media.R.id.title);
      backIcon.setImageResource(R.drawable.icon_back);
      backIcon.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            finish();
         }
      });
   }



   @Override
   public void onClick(View v) {

      switch (v.getId()) {
         case R.id.thread:
            // Each tap creates and starts a new ThreadTest instance.
            new ThreadTest().start();
            break;
         case R.id.purchase:
            String pdtType = pdtTypeInput.getText().toString();
            String pdtId = pdtIdInput.getText().toString();
            // Both fields must be non-empty, or the tap is ignored with no message. The values are
            // then passed as id first and type second.
            if (TextUtils.isEmpty(pdtType) || TextUtils.isEmpty(pdtId)) {
               return;
            }

            Router.openPurchase(pdtId, pdtType);
            break;

         case R.id.develop:
            // Each environment button maps to its own fixed host key, and the key string is passed
            // unchanged to switchHost.
            restartApp("dev");
            break;
         case R.id.test_environment:
            restartApp("test");

            break;
         case R.id.offical_environment:
            restartApp("offical");

            break;
         case R.id.vpn:
            restartApp("vpn");
            break;
         case R.id.goto_test_webview:
            new WebPageIntentBuilder(this).url("https://lotto.example/test/NativeAPI.d.html?from=xiaopao").showMenu(true).title(WEB_TEST_TITLE).execute();
            break;
      }
   }

   /**
    * Only switches the host and shows a toast. Nothing here restarts the process or reloads
    * screens already open.
    */
   public void restartApp(String host) {
      ShopApiUrls.switchHost(host);
      ToastUtils2.showMessage(this, "切换成功");
   }

}
