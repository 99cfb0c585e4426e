/*
 * Fills a RecyclerView through AdapterController with button and text rows, and lets taps add or
 * remove rows. The fragment is the IAdapterSetup for every row it adds, so the controller calls
 * back into adapterSetup, which picks a binder by layout id. onCreateView inflates the layout and
 * binds mRecyclerView, then onActivityCreated builds the controller on that view and loads the
 * first data. Each row's listeners capture the position the row was bound at and change the list
 * through the shared controller.
 */
package rennetec.android.com.rideshare.adapter.newAdapterTest;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.adapter.base.AdapterController;
import rennetec.android.com.rideshare.adapter.base.IAdapterSetup;
import rennetec.android.com.rideshare.adapter.base.IRecyclerViewOnScrollBase;

import java.util.ArrayList;
import java.util.List;

public class TestFragment extends Fragment implements IAdapterSetup {
    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private AdapterController<Object> adapterController;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mRecyclerView is already bound here because onCreateView runs before onActivityCreated.
        adapterController = AdapterController.createIntance(getContext(), mRecyclerView);
        setupAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_test, container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    public void setupAdapter() {
        List<AdapterController.AdapterData> listAdapterData = new ArrayList<>();
        // Each entry pairs a data object with this fragment as the setup callback and with the
        // layout id that adapterSetup later uses to choose the binder.
        listAdapterData.add(new AdapterController.AdapterData(new TestObject.ButtonType("abcc", R.color.v3_slate), this, R.layout.item_button));
        listAdapterData.add(new AdapterController.AdapterData(new TestObject.TextType("abc", "def"), this, R.layout.item_text));

        listAdapterData.add(new AdapterController.AdapterData(new TestObject.ButtonType("abcc", R.color.v3_slate), this, R.layout.item_button));
        listAdapterData.add(new AdapterController.AdapterData(new TestObject.TextType("abc", "def"), this, R.layout.item_text));

        // Loads the four entries, then passes the same list object to addListData at index 1.
        adapterController.setListData(listAdapterData);

        adapterController.addListData(1, listAdapterData);

        adapterController.addOnScroll(new IRecyclerViewOnScrollBase() {
            @Override
            public void moveToLast(Object data) {

            }

            @Override
            public void onScroll(int firstVisibleItem, int lastVisibleItem) {

            }
        });

    }

    /**
     * Dispatches on the layout id given with the row's AdapterData. The casts in each helper hold
     * only while button rows use item_button with ButtonType data and text rows use item_text with
     * TextType data. Any other id binds nothing.
     */
    @Override
    public void adapterSetup(int itemId, RecyclerView.ViewHolder holder, final int position, Object data) {
        if (itemId == R.layout.item_text) {
            textAdapterSetup(holder, position, data);
        } else if (itemId == R.layout.item_button) {
            buttonAdapterSetup(holder, position, data);
        }
    }

    private void textAdapterSetup(RecyclerView.ViewHolder holder, final int position, Object data) {
        TestObject.TextType textType = (TestObject.TextType) data;
        TextViewHolder textViewHolder = (TextViewHolder) holder;
        // Even positions show the first string and odd positions the second, so with
        // TextType("abc", "def") position 2 shows abc and position 3 shows def.
        textViewHolder.text.setText(position % 2 == 0 ? textType.string : textType.string2);

        // Tapping the row inserts a new text row at the top, with both strings built from the
        // current time in milliseconds.
        textViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterController.addItem(0, new TestObject.TextType(System.currentTimeMillis() + "", "t " + System.currentTimeMillis()), TestFragment.this, R.layout.item_text);
            }
        });

        // Inserts at the position captured at bind time. Returning false leaves the long press
        // unconsumed, so the row's click listener can also run when the press ends.
        textViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                adapterController.addItem(position, new TestObject.TextType(System.currentTimeMillis() + "", "t " + System.currentTimeMillis()), TestFragment.this, R.layout.item_text);
                return false;
            }
        });

        // Tapping the text itself removes the row at the captured position, and the child view
        // takes the tap instead of the row's listener.
        textViewHolder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterController.removeItem(position);
            }
        });

    }

    private void buttonAdapterSetup(RecyclerView.ViewHolder holder, final int position, Object data) {
        TestObject.ButtonType buttonType = (TestObject.ButtonType) data;
        final ButtonHolder buttonHolder = (ButtonHolder) holder;
        buttonHolder.button.setText(buttonType.string);

        buttonHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterController.removeItem(position);
            }
        });

        // buttonType.color is a color resource id resolved through the fragment's context, so the
        // fragment must be attached when this runs.
        buttonHolder.button.setTextColor(getContext().getResources().getColor(buttonType.color));


        // Tapping the row outside the button inserts a new button row at index 0, labelled with a
        // timestamp.
        buttonHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterController.addItem(0, new TestObject.ButtonType(System.currentTimeMillis() + "", R.color.v3_slate), TestFragment.this, R.layout.item_button);
            }
        });

        buttonHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                adapterController.addItem(position, new TestObject.ButtonType(System.currentTimeMillis() + "", R.color.v3_slate), TestFragment.this, R.layout.item_button);
                return false;
            }
        });

        buttonHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterController.removeItem(position);
            }
        });

        // Long-pressing the button inserts three button rows at the bound position. It uses the
        // overload that takes one setup callback and one layout for the whole list.
        buttonHolder.button.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                List<TestObject.ButtonType> abc = new ArrayList<>();
                abc.add(new TestObject.ButtonType("abcc", R.color.v3_slate));
                abc.add(new TestObject.ButtonType("abcz", R.color.v3_slate));
                abc.add(new TestObject.ButtonType("abcx", R.color.v3_slate));
                adapterController.addListData(position, abc, TestFragment.this, R.layout.item_button);
                return false;
            }
        });
    }


}
