package app.device;

import app.layout.ScreenState;

/**
 * A snapshot of the window a screen state describes: its size in pixels and the device type
 * code. Two snapshots are equal when all three match, so DeviceInfoUtils logs only changes.
 */
public final class DeviceInfo {
    public final int width;
    public final int height;
    public final int deviceType;
    public final ScreenState state;

    public DeviceInfo(ScreenState state) {
        this.state = state;
        this.width = state == null ? 0 : state.windowWidth;
        this.height = state == null ? 0 : state.windowHeight;
        this.deviceType = state == null ? 0 : state.device;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DeviceInfo)) {
            return false;
        }
        DeviceInfo other = (DeviceInfo) o;
        return width == other.width && height == other.height && deviceType == other.deviceType;
    }

    @Override
    public int hashCode() {
        return (width * 31 + height) * 31 + deviceType;
    }

    @Override
    public String toString() {
        return "DeviceInfo{width=" + width + ", height=" + height + ", deviceType=" + deviceType + ", " + state + "}";
    }
}
