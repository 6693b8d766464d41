package pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valtedor.app.R;

/**
 * One page of the intro carousel: a picture with a caption under it.
 */
public final class IntroPages extends Fragment {
    private static final String ARG_TEXT = "text";
    private static final String ARG_IMAGE = "image";

    /**
     * The caption and picture travel as arguments, so the page survives being recreated by the
     * pager.
     */
    public static IntroPages create(String text, int imageRes) {
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        args.putInt(ARG_IMAGE, imageRes);
        IntroPages page = new IntroPages();
        page.setArguments(args);
        return page;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intro_page, container, false);
        Bundle args = requireArguments();
        ((ImageView) view.findViewById(R.id.imgIntro)).setImageResource(args.getInt(ARG_IMAGE));
        ((TextView) view.findViewById(R.id.txtIntro)).setText(args.getString(ARG_TEXT));
        return view;
    }
}
