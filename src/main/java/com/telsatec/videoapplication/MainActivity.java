/*
 * Hosts the app's main screens in fragment_container and routes options menu choices. onCreate
 * shows HomeFragment first. Each menu item either swaps a new fragment into the container through
 * showFragment or starts a separate activity. Unknown items go to the superclass.
 */
package com.telsatec.videoapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.telsatec.videoapplication.Wnw.ShopFragment;
import com.telsatec.videoapplication.games.GamesFragment;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // shown fragment itself, and adding HomeFragment here would replace it.
        if (savedInstanceState == null) {
            showFragment(new HomeFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_home) {
            showFragment(new HomeFragment());
        } else if (id == R.id.menu_stories) {
            showFragment(new Stories());
        } else if (id == R.id.menu_movies) {
            showFragment(new MoviesFragment());
        } else if (id == R.id.menu_categories) {
            showFragment(new CategoriesFragment());
        } else if (id == R.id.menu_library) {
            showFragment(new LibraryFragment());
        } else if (id == R.id.menu_games) {
            showFragment(new GamesFragment());
        } else if (id == R.id.menu_shop) {
            showFragment(new ShopFragment());
        } else if (id == R.id.menu_wallet) {
            showFragment(new WalletDashboard());
        } else if (id == R.id.menu_profile) {
            showFragment(new Profile());
        } else if (id == R.id.menu_feedback) {
            startActivity(new Intent(this, Feedback.class));
        } else if (id == R.id.menu_growdex) {
            startActivity(new Intent(this, growdex.class));
        } else if (id == R.id.menu_pay_scan) {
            startActivity(new Intent(this, PayScan.class));
        } else if (id == R.id.menu_pay_user_money) {
            startActivity(new Intent(this, PayUserMoney.class));
        } else if (id == R.id.menu_send_payment) {
            startActivity(new Intent(this, SendPayment.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        // Returning true marks the item as handled, so the framework does not process it further.
        return true;
    }

    private void showFragment(Fragment fragment) {
        // replace removes whatever fragment is in the container, so only one screen fragment shows
        // at a time. No back stack entry is added, so Back does not return to the previous
        // fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
