/*
 * Shows a single tip text with an optional tinted pin. When its close button is tapped, it posts a
 * TooltipClose carrying the tip id on the default EventBus. The tip text travels in the fragment
 * arguments set by newInstance. The pin flag and tip id are set through chainable setters and kept
 * in the saved instance state, so they survive recreation.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import rennetec.android.com.rideshare.R;

public class TooltipFragment extends Fragment
{
    /**
     * Read in onViewCreated, so setPinVisible must be called before the view is created to take
     * effect.
     */
    private boolean mIsPinVisible = false;
    private String mTip;
    private String mTipId;

    ImageView mPinView;
    ImageView mCloseTipButton;
    TextView mTipTextView;

    public static TooltipFragment newInstance(String tip)
    {
        Bundle args = new Bundle();
        args.putString("tip", tip);

        TooltipFragment fragment = new TooltipFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public TooltipFragment setPinVisible(boolean isPinVisible)
    {
        mIsPinVisible = isPinVisible;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires the fragment to have been built through newInstance, since getArguments()
        // returns null otherwise.
        mTip = getArguments().getString("tip");

        // On recreation, the saved values replace whatever the setters left; on first creation,
        // the setter values stand.
        if (savedInstanceState != null) {
            mTipId = savedInstanceState.getString("tipId");
            mIsPinVisible = savedInstanceState.getBoolean("pinVisible", false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tipId", mTipId);
        outState.putBoolean("pinVisible", mIsPinVisible);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tooltip, null, false);

        mPinView            = (ImageView)view.findViewById(R.id.pinView);
        mCloseTipButton     = (ImageView)view.findViewById(R.id.closeTipButton);
        mCloseTipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the current tip id, which is null if setTipId was never called and no
                // state was restored.
                EventBus.getDefault().post(new TooltipClose(mTipId));
            }
        });
        mTipTextView        = (TextView)view.findViewById(R.id.tipTextView);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if(!mIsPinVisible)
        {
            mPinView.setVisibility(View.GONE);
        }
        else
        {
            // MULTIPLY tints the pin image with the tooltip background colour.
            mPinView.setColorFilter(getResources().getColor(R.color.v4_tooltip_bg), PorterDuff.Mode.MULTIPLY);
            mPinView.setVisibility(View.VISIBLE);
        }

        mTipTextView.setText(mTip);
    }


    public String getTipId()
    {
        return mTipId;
    }

    public TooltipFragment setTipId(String tipId)
    {
        mTipId = tipId;
        return this;
    }


    /**
     * Event posted when the close button is tapped; tipId carries the id set on the fragment that
     * posted it.
     */
    public static class TooltipClose
    {
        public String tipId;

        public TooltipClose(String tipId)
        {
            this.tipId = tipId;
        }
    }
}
