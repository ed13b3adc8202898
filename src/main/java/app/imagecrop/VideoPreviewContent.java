/*
 * Restart lambda that calls CropScreens.pickImage again with the URI, enabled flag, callbacks,
 * title and sizes it captured. The incoming changedArg is ignored.
 */
package app.imagecrop;

import android.net.Uri;

import kotlin.Unit;

import runtime.ComposeUtils;
import androidx.compose.runtime.Composer;

public final class VideoPreviewContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
        public final Uri videoUri;
        public final boolean isEnabled;
        public final kotlin.jvm.functions.Function1 onChange;
        public final kotlin.jvm.functions.Function0 onDismiss;
        public final String title;
        public final kotlin.jvm.functions.Function1 onSave;
        public final int width;
        public final int height;

        public VideoPreviewContent(Uri uri, boolean isEnabled, kotlin.jvm.functions.Function1 onChange, kotlin.jvm.functions.Function0 onDismiss, String title, kotlin.jvm.functions.Function1 onSave, int width, int height) {
            this.videoUri = uri;
            this.isEnabled = isEnabled;
            this.onChange = onChange;
            this.onDismiss = onDismiss;
            this.title = title;
            this.onSave = onSave;
            this.width = width;
            this.height = height;
        }

        @Override
        public final Object invoke(Object composerArg, Object changedArg) {
            Composer composer = (Composer) composerArg;
            // The flags come from the width field with its lowest bit set, passed through
            // ComposeUtils.updateChangedFlags. height is forwarded separately as the last
            // argument, after the composer and flags.
            int changedFlags = ComposeUtils.updateChangedFlags(this.width | 1);
            Uri videoUri = this.videoUri;
            kotlin.jvm.functions.Function1 onSave = this.onSave;
            int height = this.height;
            CropScreens.pickImage(videoUri, isEnabled, onChange, onDismiss, this.title, onSave, composer, changedFlags, height);
            return Unit.INSTANCE;
        }
    }
