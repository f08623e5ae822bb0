/*
 * Builds the about page as a RecyclerView created in code, with no layout file: a vertical
 * LinearLayoutManager and an ItemAdapter over a header with the app name and share label, then a
 * divider. Both header callbacks call shareApp on the hosting activity, which must be a
 * MainActivity or the cast fails when the view is created.
 */
package sounds.robin.com.soundsfw3.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ItemAdapter;

import com.robinvanrodeman.elephant.R;

import items.Item;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import models.DividerModel;
import models.HeaderModel;

import sounds.robin.com.soundsfw3.MainActivity;

/**
 * The pager's page 1: a header with the app's name whose share button, like a tap on the row,
 * shares the app, and a divider under it.
 */
public final class AboutFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MainActivity activity = (MainActivity) requireActivity();
        Function0 shareApp = () -> {
            activity.shareApp();
            // Function0 is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
            return Unit.INSTANCE;
        };
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new ItemAdapter(Arrays.<Item>asList(new HeaderModel(getString(R.string.app_name), getString(R.string.share), shareApp, shareApp), new DividerModel())));
        return list;
    }
}
