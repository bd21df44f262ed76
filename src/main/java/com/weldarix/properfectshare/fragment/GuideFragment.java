/*
 * One page of a five-page image guide: the page number from the index argument picks drawable p1
 * to p5. Tapping the image on page five opens MainActivity and closes the guide's activity; taps
 * on earlier pages do nothing.
 */
package com.weldarix.properfectshare.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weldarix.properfectshare.R;
import com.weldarix.properfectshare.activity.MainActivity;

public class GuideFragment extends Fragment implements View.OnClickListener{

    /**
     * Stays 1 when the fragment is created without arguments.
     */
    private int pageIndex = 1;

    public GuideFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.guide_image);
        // Only 1 to 5 set an image; an index key missing from the Bundle reads as 0 and leaves the
        // image unset.
        switch(pageIndex) {
            case 1:
                imageView.setImageResource(R.drawable.p1);
                break;
            case 2:
                imageView.setImageResource(R.drawable.p2);
                break;
            case 3:
                imageView.setImageResource(R.drawable.p3);
                break;
            case 4:
                imageView.setImageResource(R.drawable.p4);
                break;
            case 5:
                imageView.setImageResource(R.drawable.p5);
                break;
        }
        // The listener is set on every page, but onClick acts only on page five.
        imageView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null) {
            pageIndex = args.getInt("index");
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.guide_image:
                if(pageIndex == 5) {
                    FragmentActivity activity = getActivity();
                    startActivity(new Intent(activity, MainActivity.class));
                    // Finishing the host activity keeps back from returning to the guide.
                    activity.finish();
                }
                break;
        }
    }
}
