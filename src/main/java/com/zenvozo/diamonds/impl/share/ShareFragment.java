/*
 * Drives a share screen that turns on-screen item info into an image and hands that image to
 * another app. Subclasses supply the item view and the presenter through createShareView and
 * createPresenter, which onCreateView calls in that order after it looks up the shared layout's
 * views. The presenter then steps the UI through the ShareView callbacks: showLoading hides the
 * share button, hideLoading captures share_root to a cached PNG and plays a preview animation, and
 * shareImage sends that file through a system chooser. The chooser's pick comes back through two
 * broadcasts, first ShareChooserReceiver and then ItemSharedReceiver, and ends in presenter.share
 * with the chosen package.
 */
package com.zenvozo.diamonds.impl.share;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.storage.StorageFactory;
import app.ui.presenter.Presenter;
import presentation.ShareView;
import com.zenvozo.base.presentation.BaseReplaceAbleToolbarFragment;
import com.zenvozo.core.utils.BitmapUtils;
import com.zenvozo.core.utils.FileUtils;
import com.zenvozo.diamonds.impl.R;
import userinfo.UserInfoProvider;
import logging.AppLogger;
import share.ShareItemDetails;
import share.ShareItemEvent;

import java.io.File;

public abstract class ShareFragment<T> extends BaseReplaceAbleToolbarFragment implements ShareView<T> {

    /**
     * Created and registered in onAttach and unregistered in onDetach, so each attach cycle has
     * one receiver.
     */
    public ItemSharedReceiver itemSharedReceiver = null;
    /**
     * Written by captureScreenshot and read by shareImage, so a capture must run before
     * shareImage.
     */
    public File sharedImageFile;

    public ViewGroup imageContainer;
    public ViewGroup shareButtonContainer;

    public ImageView imageView;
    public TextView companyView;
    public TextView phoneView;
    public TextView locationView;
    public Presenter presenter;

    /**
     * End action of the showLoading fade. Once the button is invisible, it is removed from layout
     * and the presenter is told the details are closed.
     */
    private void hideShareButton() {
        shareButtonContainer.setVisibility(View.GONE);
        presenter.closeDetails();
    }

    private void showImageContainer() {
        imageContainer.setVisibility(View.VISIBLE);
    }

    private void showShareButton() {
        shareButtonContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Last step of the preview chain. presenter.reset runs about 2.3 s after hideLoading: a 300 ms
     * delay, then a 1000 ms scale, then a 1000 ms fade.
     */
    private void hideImageAndComplete() {
        imageContainer.setVisibility(View.GONE);
        presenter.reset();
    }

    private void onShareButtonClicked(View view) {
        presenter.openDetails();
    }

    private void fadeOutImage() {
        imageContainer.animate().alpha(0)
                .setDuration(1000)
                .withEndAction(this::hideImageAndComplete);
    }

    /**
     * Capture screenshot from given {@code View}
     * 1. Taken image => view image
     * 2. View animation => image preview shown with effect
     */
    private void captureScreenshot(View view) {
        // Renders share_root as it looks at this moment, so the item info and seller fields must
        // already be bound.
        Bitmap screenshot = BitmapUtils.captureView(view);

        // The same file name is passed on every capture.
        sharedImageFile = FileUtils.saveBitmapToCache(requireContext(), screenshot, "SharedItem.png");

        imageView.setImageBitmap(screenshot);
        // The preview starts enlarged, 1.2 wide and 1.5 tall, and shrinks to 0.6 by 0.8 over one
        // second.
        imageContainer.setScaleX(1.2f);
        imageContainer.setScaleY(1.5f);
        // Alpha is reset here because the previous run's fadeOutImage left the container at 0.
        // Without it, a second capture would animate while invisible.
        imageContainer.setAlpha(1f);
        imageContainer.animate()
                .scaleY(0.8f).scaleX(0.6f)
                .setDuration(1000)
                .withStartAction(this::showImageContainer)
                .withEndAction(this::fadeOutImage);
    }

    public final void captureAfterDelay() {
        // Searched from the window's decor view, so share_root may lie anywhere in the activity's
        // view hierarchy.
        final View view = requireActivity().getWindow().getDecorView().findViewById(R.id.share_root);

        //capture screenshot after short delay, unless the fragment has left by then
        view.postDelayed(() -> {
            if (getContext() != null) captureScreenshot(view);
        }, 300);
    }

    public final void shareImage() {
        if (getContext() != null) {
            // The authority string must match the FileProvider the app declares, or getUriForFile
            // throws.
            final Uri contentUri = FileProvider.getUriForFile(getContext(), "com.zenvozo.provider", sharedImageFile);
            Intent chooser = new Intent();
            chooser.setAction(Intent.ACTION_SEND);
            chooser.setType("image/*");
            // Lets the receiving app open the content URI. setFlags replaces any flags set earlier
            // on this intent.
            chooser.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            chooser.putExtra(Intent.EXTRA_STREAM, contentUri);

            launchChooser(chooser);
        }
    }

    public final void launchChooser(Intent chooser) {
        if (getContext() == null) {
            return;
        }

        // This is an explicit target, so the PendingIntent can only reach ShareChooserReceiver.
        Intent receiver = new Intent(getContext(), ShareChooserReceiver.class);

        // The chooser reports the picked target to ShareChooserReceiver through this sender.
        // FLAG_MUTABLE lets the chooser fill in EXTRA_CHOSEN_COMPONENT (the intent is explicit);
        // FLAG_UPDATE_CURRENT reuses the single request code 0.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0, receiver, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        try {
            startActivity(
                    Intent.createChooser(
                            chooser,
                            getString(R.string.share_diamond_popup_title),
                            pendingIntent.getIntentSender()
                    )
            );
        } catch (ActivityNotFoundException e) {
            // If no activity can handle the chooser, no pick is ever broadcast, so presenter.share
            // is not called.
            Toast.makeText(getContext(), "No App Available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Declared as an inner class so it can reach this fragment's presenter. It receives the second
     * broadcast, the one ShareChooserReceiver sends.
     */
    public class ItemSharedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra arrives here as null and is passed on unchanged.
            onSharedToPackage(ShareFragment.this, intent.getStringExtra("package_name"));
        }
    }

    public static void onSharedToPackage(ShareFragment fragment, String packageName) {
        fragment.reportSharedPackage(packageName);
    }

    public final void reportSharedPackage(String packageName) {
        presenter.share(packageName);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        itemSharedReceiver = new ItemSharedReceiver();
        // Registered on the fragment's context for the ITEM_SHARED action only.
        ContextCompat.registerReceiver(
                requireContext(),
                itemSharedReceiver,
                new IntentFilter("com.zenvozo.ITEM_SHARED"),
                ContextCompat.RECEIVER_NOT_EXPORTED
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share, viewGroup, false);

        imageContainer = view.findViewById(R.id.taken_image_container);
        imageView = view.findViewById(R.id.taken_image);
        companyView = view.findViewById(R.id.seller_company);
        phoneView = view.findViewById(R.id.seller_phone);
        locationView = view.findViewById(R.id.seller_location);
        shareButtonContainer = view.findViewById(R.id.fl_share_button);
        // A tap asks the presenter to open the details.
        shareButtonContainer.setOnClickListener(v -> onShareButtonClicked(v));

        ViewGroup shareContainer = view.findViewById(R.id.share_item_info);

        // The subclass view is built before createPresenter, so the subclass's view fields exist
        // before the presenter can call back into them.
        shareContainer.addView(createShareView(getLayoutInflater(), viewGroup, savedInstanceState));

        // Created here rather than in onCreate. Subclasses read their arguments in onCreate, which
        // runs first, so the presenter receives the item.
        presenter = createPresenter();

        return view;
    }

    public abstract View createShareView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState);

    public abstract Presenter createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();

        presenter.dispose();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Pairs with the registration in onAttach.
        requireContext().unregisterReceiver(itemSharedReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Asks the presenter for fresh data each time the screen resumes, including the first time
        // it is shown.
        presenter.refresh();
    }

    @Override
    public void showError() {
        // Answers an error report by sharing the cached image. This needs sharedImageFile from an
        // earlier capture.
        shareImage();
    }

    @Override
    public void showLoading() {
        // This fade leaves alpha at 0; fadeInShareButton later brings it back to 1.
        shareButtonContainer.animate().alpha(0).setDuration(400).withEndAction(this::hideShareButton);
    }

    @Override
    public void hideLoading() {
        captureAfterDelay();
    }

    @Override
    public void hideContent() {
        // Waits one second, then fades the share button back in over 600 ms.
        shareButtonContainer.postDelayed(this::fadeInShareButton, 1000);
    }

    private void fadeInShareButton() {
        // The start action makes the button VISIBLE before its alpha rises from the 0 that
        // showLoading left.
        shareButtonContainer.animate().alpha(1).setDuration(600).withStartAction(this::showShareButton);
    }

    @Override
    public void setTitle(String title) {
        companyView.setText(title);
    }

    @Override
    public void setSubtitle(String subtitle) {
        // Subtitle and description views are shown only when a value is set. The clear methods
        // collapse them with GONE, so they take no space in the capture.
        phoneView.setVisibility(View.VISIBLE);
        phoneView.setText(subtitle);
    }

    @Override
    public void clearSubtitle() {
        phoneView.setVisibility(View.GONE);
    }

    @Override
    public void setDescription(String description) {
        locationView.setVisibility(View.VISIBLE);
        locationView.setText(description);
    }

    @Override
    public void clearDescription() {
        locationView.setVisibility(View.GONE);
    }

    @Override
    public void shareMessage(ShareItemDetails details) {
        // Records a ShareItemEvent in a storage session together with the current user info;
        // nothing changes on screen.
        StorageFactory.openSession(getContext())
                .reportEvent(new ShareItemEvent(
                        details,
                        UserInfoProvider.getUserInfo(getContext())
                ));
    }

    /**
     * A static class named in an explicit Intent, so it can be built from the chooser's
     * PendingIntent without a fragment instance. It relays the pick to ItemSharedReceiver.
     */
    public static class ShareChooserReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null) return;

            Bundle extras = intent.getExtras();
            if (extras != null) {
                // This is the string form of the chosen ComponentName, for example
                // ComponentInfo{com.example.app/com.example.app.ShareActivity}. If the extra is
                // absent, the result is the text null.
                String packageName = String.valueOf(extras.get(Intent.EXTRA_CHOSEN_COMPONENT));
                // For that example, the split gives ComponentInfo{com.example.app and
                // com.example.app.ShareActivity}. Removing the prefix from the first part leaves
                // com.example.app.
                final String[] split = packageName.split("/");
                if (split.length > 0) {
                    packageName = split[0].replace("ComponentInfo{", "");
                    AppLogger.log("onReceive: %s", packageName);
                }
                Intent sharedIntent = new Intent("com.zenvozo.ITEM_SHARED");
                // setPackage keeps the broadcast inside this app, so the not-exported
                // ItemSharedReceiver accepts it.
                sharedIntent.putExtra("package_name", packageName).setPackage(context.getPackageName());
                context.sendBroadcast(sharedIntent);
            }
        }
    }
}
