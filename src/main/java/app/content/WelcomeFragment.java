/*
 * Shows one page of a ViewPager welcome sequence. newInstance stores the page index in the
 * fragment's arguments, and onCreate reads it back. onCreateView loads every page from
 * "welcome-screens.txt", takes the one at that index and fills the image, heading, subheading and
 * button. The button moves the pager one page forward. On the last page it opens CardActivity
 * instead and finishes the host activity.
 */
package app.content;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.teltavik.internationalstudent.CardActivity;
import com.teltavik.internationalstudent.R;

import java.util.ArrayList;

public class WelcomeFragment extends Fragment {

    private int page;
    ArrayList<Page> screens = new ArrayList<Page>();
    /**
     * Fragment arguments are kept when the framework recreates the fragment, so the page index
     * survives where a plain field set here would be lost.
     */
    public static WelcomeFragment newInstance(int page) {
        WelcomeFragment fragmentFirst = new WelcomeFragment();
        Bundle args = new Bundle();
        args.putInt("page", page);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }
    public int getPage() {
        return page;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null unless the fragment came from newInstance, so that factory is
        // required.
        page = getArguments().getInt("page");
    }

    // Inflate the view for the fragment based on layout XML
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.welcome_card, container, false);
        ContentReader loader = new ContentReader("welcome-screens.txt");
        screens = loader.readPages();
        int pageNumber = getPage();

        // The page index must be lower than the number of entries in the file, or get throws.
        Page thisPage = screens.get(pageNumber);
        ImageView img = (ImageView) rootView.findViewById(R.id.imageView);
        img.setImageBitmap(thisPage.getImage()); //setting image in imageview
        TextView headingTextView = (TextView) rootView.findViewById(R.id.headingTextView);
        headingTextView.setText(thisPage.heading);
        TextView subheadingTextView = (TextView) rootView.findViewById(R.id.subheadingTextView);
        subheadingTextView.setText(thisPage.subheading);
        Button button = (Button) rootView.findViewById(R.id.button);
        // Setting the button's id to the page index lets the click handler see which page it is
        // on. After this, R.id.button no longer finds the button in this view.
        button.setId(getPage());
        button.setText(thisPage.buttonText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewPager vp = (ViewPager) getActivity().findViewById(R.id.pager);
                // With three pages the adapter count is 3: page 2 meets 2 and launches
                // CardActivity, while page 0 advances to the pager's next item.
                if (v.getId() >= vp.getAdapter().getCount() - 1) {
                    // we are finished, so open main app
                    Intent intent = new Intent(getActivity(),CardActivity.class);
                    startActivity(intent);
                    // Finishing the host activity takes the welcome screens off the back stack, so
                    // Back from CardActivity does not return to them.
                    getActivity().finish();
                } else {
                    int current = vp.getCurrentItem();
                    System.out.println("Show next screen: " + v.getId());
                    vp.setCurrentItem(current + 1);
                }
            }
        });
        return rootView;
    }
    }
