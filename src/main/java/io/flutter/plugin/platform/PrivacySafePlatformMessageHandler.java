/*
 * Wraps another platform message handler and forwards each call to it, except clipboardHasStrings,
 * which answers on its own without reaching the delegate. Most forwarding methods that take an
 * object argument reject null with a NullPointerException before the delegate is called, so a bad
 * call never reaches it. getClipboardData is the exception and passes its format through
 * unchecked. Methods with primitive or no arguments forward directly.
 */
package io.flutter.plugin.platform;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

import java.util.List;

/**
 * 隐私安全的平台消息处理器
 */
public final class PrivacySafePlatformMessageHandler implements PlatformChannel.PlatformMessageHandler {

    /**
     * Receives every call except clipboardHasStrings; fixed at construction and never replaced.
     */
    private final PlatformChannel.PlatformMessageHandler delegate;

    public PrivacySafePlatformMessageHandler(PlatformChannel.PlatformMessageHandler delegate) {
        // Fails fast here so that later forwarding calls cannot hit a null delegate.
        if (delegate == null) throw new NullPointerException();
        this.delegate = delegate;
    }

    /**
     * 是否存在字符串
     */
    @Override
    public boolean clipboardHasStrings() {
        // 始终返回 true，不读取剪贴板
        return true;
    }

    @Override
    public CharSequence getClipboardData(PlatformChannel.ClipboardContentFormat format) {
        // Reading is still left to the delegate: only the presence check is answered locally, so a
        // caller that then asks for the data gets the real clipboard contents.
        return delegate.getClipboardData(format);
    }

    @Override
    public void playSystemSound(PlatformChannel.SoundType soundType) {
        // The null check runs before the delegate, so a null sound type throws here and the
        // delegate sees nothing.
        if (soundType == null) throw new NullPointerException();
        delegate.playSystemSound(soundType);
    }

    @Override
    public void popSystemNavigator() {
        delegate.popSystemNavigator();
    }

    @Override
    public void restoreSystemUiOverlays() {
        delegate.restoreSystemUiOverlays();
    }

    @Override
    public void setApplicationSwitcherDescription(PlatformChannel.AppSwitcherDescription description) {
        if (description == null) throw new NullPointerException();
        delegate.setApplicationSwitcherDescription(description);
    }

    @Override
    public void setClipboardData(String text) {
        if (text == null) throw new NullPointerException();
        delegate.setClipboardData(text);
    }

    @Override
    public void setFrameworkHandlesBack(boolean frameworkHandlesBack) {
        delegate.setFrameworkHandlesBack(frameworkHandlesBack);
    }

    @Override
    public void setPreferredOrientations(int androidOrientation) {
        delegate.setPreferredOrientations(androidOrientation);
    }

    @Override
    public void setSystemUiChangeListener() {
        delegate.setSystemUiChangeListener();
    }

    @Override
    public void setSystemUiOverlayStyle(PlatformChannel.SystemChromeStyle systemChromeStyle) {
        if (systemChromeStyle == null) throw new NullPointerException();
        delegate.setSystemUiOverlayStyle(systemChromeStyle);
    }

    @Override
    public void share(String text) {
        if (text == null) throw new NullPointerException();
        delegate.share(text);
    }

    @Override
    public void showSystemOverlays(List<PlatformChannel.SystemUiOverlay> overlays) {
        if (overlays == null) throw new NullPointerException();
        delegate.showSystemOverlays(overlays);
    }

    @Override
    public void showSystemUiMode(PlatformChannel.SystemUiMode mode) {
        if (mode == null) throw new NullPointerException();
        delegate.showSystemUiMode(mode);
    }

    @Override
    public void vibrateHapticFeedback(PlatformChannel.HapticFeedbackType feedbackType) {
        if (feedbackType == null) throw new NullPointerException();
        delegate.vibrateHapticFeedback(feedbackType);
    }
}
