/*
 * Preview screen for sharing a note and an image to Facebook. newInstance stores the bitmap as PNG
 * bytes in the arguments, onCreate decodes them back and creates a FacebookService, and
 * onCreateView fills the preview and wires the back and post buttons.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.service.FacebookService;

import java.io.ByteArrayOutputStream;

public class ShareFacebookFragment extends Fragment {

    @InjectView(R.id.tv_content)
    TextView tvContent;
    @InjectView(R.id.img_content)
    ImageView imgContent;
    @InjectView(R.id.tv_post)
    TextView tvPost;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;

    private String note;
    private Bitmap bitmap;
    private FacebookService facebookService;

    public static ShareFacebookFragment newInstance(String note, Bitmap bitmap) {

        Bundle args = new Bundle();
        args.putString("note", note);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The Bitmap is stored as bytes so it fits in the argument Bundle; PNG is lossless, so the
        // quality value 100 does not change the result.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        args.putByteArray("image", byteArray);
        ShareFacebookFragment fragment = new ShareFacebookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        facebookService = new FacebookService();
        note = getArguments().getString("note");
        byte[] byteArray = getArguments().getByteArray("image");
        // Without image bytes the bitmap stays null and the preview keeps the layout's own image.
        if (byteArray != null) {
            bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_facebook, container, false);
        ButterKnife.inject(this, view);
        tvTopTitle.setText(getText(R.string.Share_Facebook));
        // A null or empty note leaves the layout's default text in place.
        if (note != null && !note.equals("")) {
            tvContent.setText(note);
        }
        if (bitmap != null) {
            imgContent.setImageBitmap(bitmap);
        }

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is handed to the activity's own back handling rather than finishing it.
                getActivity().onBackPressed();
            }
        });

        tvPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting hands the decoded bitmap and the note to FacebookService and then closes
                // the activity at once, without waiting for any result from the share call.
                facebookService.shareImageByBitmap(getActivity(), bitmap, note);
                getActivity().finish();
            }
        });

        return view;
    }
}
