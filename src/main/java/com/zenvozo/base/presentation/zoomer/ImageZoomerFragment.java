/*
 * Full-screen fragment that shows one image loaded with Glide from a URL passed in its arguments.
 * onCreateView starts the load. When the drawable arrives, a stub is inflated to hold it and the
 * progress bar is hidden. Closing goes through the host activity, which must implement
 * Refreshable: the close button and the back key both call its refresh. The Glide request is
 * cleared when the view is destroyed.
 */
package com.zenvozo.base.presentation.zoomer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import app.core.refresh.Refreshable;
import app.ui.ToolbarHost;
import app.ui.binding.ImageZoomerBinding;

import com.zenvozo.base.presentation.R;

public class ImageZoomerFragment extends Fragment {
    public ImageZoomerBinding binding;
    public Target<Drawable> imageRequest;
    /**
     * Set from the host in onAttach and cleared in onDetach.
     */
    public Refreshable listener;

    public String imageUrl;

    private void onCloseClicked(View view) {
        listener.refresh();
    }

    private boolean onKeyBack(View v, int keyCode, KeyEvent event) {
        // Acting only on key release keeps a single press from firing twice. Returning true
        // consumes the back key, and other keys pass through.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            listener.refresh();

            return true;
        }

        return false;
    }

    public static ImageZoomerFragment newInstance(String imageUrl) {
        ImageZoomerFragment fragment = new ImageZoomerFragment();
        Bundle args = new Bundle();
        args.putString("Image url extra id", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the host does not implement Refreshable.
        listener = (Refreshable) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            imageUrl = getArguments().getString("Image url extra id");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ImageZoomerBinding.inflate(inflater, container, false);

        binding.backImage.setOnClickListener(this::onCloseClicked);

        // A custom target receives the drawable because the ImageView only exists after the stub
        // is inflated.
        imageRequest = Glide.with(this).load(imageUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                binding.imageStub.inflate();
                // target_image is looked up from the root because the stub replaces itself with
                // the inflated layout.
                final ImageView imageView = binding.getRoot().findViewById(R.id.target_image);
                imageView.setImageDrawable(resource);

                binding.progressBar.setVisibility(View.GONE);
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Clearing the request stops Glide from delivering a result into a destroyed view.
        binding = null;

        Glide.with(this).clear(imageRequest);

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The host toolbar is cleared on every resume, not just the first.
        if (getActivity() instanceof ToolbarHost) {
            ((ToolbarHost) getActivity()).clearToolBar();
        }

        // The root is made focusable and focused so it receives key events, which the back
        // handling needs.
        requireView().setFocusableInTouchMode(true);
        requireView().requestFocus();
        requireView().setOnKeyListener(this::onKeyBack);
    }
}
