/*
 * Embeds a child BrowserFragment opened on the shop's user home page and reacts to its page and
 * title callbacks by toggling a header and updating the fragment title. The header's left button
 * opens SettingActivity, and the right one loads the message list in the same browser.
 */
package com.weldarix.properfectshare.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldarix.properfectshare.R;
import com.weldarix.properfectshare.activity.SettingActivity;

public class PersonalFragment extends BaseFragment  implements View.OnClickListener,BrowserListener{
    private BrowserFragment browserFragment;
    private View personalHeader;
    @Override
    public boolean onBackPressed() {
        // Returns true, so the back press counts as handled whatever handleBack does.
        browserFragment.handleBack();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_personal,container,false);
        bindHeader(view);
        personalHeader=view.findViewById(R.id.personal_header);
        // Created here, so onBackPressed and onClick rely on onCreateView having run first.
        browserFragment=BrowserFragment.newInstance("http://shop.example/m/index.php?m=default&c=user&a=index", "我的商城");
        // Set before the fragment is added, so its page and title callbacks reach this fragment.
        browserFragment.setListener(this);
        FragmentTransaction transaction=getChildFragmentManager().beginTransaction();
        transaction.add(R.id.browser_container,browserFragment);
        transaction.commit();
        View personal_left=view.findViewById(R.id.personal_left_btn);
        // Either button may be missing from the layout; it is then simply left without a listener.
        if(personal_left!=null){
            personal_left.setOnClickListener(this);
        }
        View personal_right=view.findViewById(R.id.personal_right_btn);
        if(personal_right!=null){
            personal_right.setOnClickListener(this);
        }

        return view;
    }

    // The header is shown only on the user home page or when there is no history to go back to
    @Override
    public void onPageChanged(BrowserFragment f, String currentUrl) {
        // currentUrl must not be null. On the home URL the header shows even with history; any
        // other URL with history hides it.
        if(currentUrl.equals("http://shop.example/m/index.php?m=default&c=user&a=index")||!f.canGoBack()){
            personalHeader.setVisibility(View.VISIBLE);
            notifyVisibility(true,"personal");
        }else{
            // INVISIBLE keeps the header's layout space.
            personalHeader.setVisibility(View.INVISIBLE);
            notifyVisibility(false,"personal");
        }
    }

    @Override
    public void onTitleChanged(String title) {
        // A null title keeps the previous title.
        if(title!=null){
            setTitle(title);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.personal_left_btn:
                FragmentActivity ac=getActivity();
                ac.startActivity(new Intent(ac, SettingActivity.class));
                break;
            case R.id.personal_right_btn:
                // Loads the page in the embedded browser, so back returns through its history.
                browserFragment.loadUrl("http://shop.example/m/index.php?m=default&c=user&a=msg_list");
                break;
        }
    }
}
