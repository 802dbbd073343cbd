package com.ss.union.game.sdk.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * A plain stand-in for the SDK's platform server, not the real one: it registers devices, verifies
 * real names and keeps each device's record, in memory. The SDK calls it in-process where it would
 * call its server. It has no AB experiments.
 */
public final class PlatformServer {
    public static final int CODE_BAD_REQUEST = 40001;
    public static final int CODE_UNKNOWN_DEVICE = 40002;

    /** A refused request: the SDK hands its code and message to the caller's onFail. */
    public static final class ServerException extends Exception {
        public final int code;

        ServerException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static final class Device {
        public final String deviceId = String.valueOf(++lastId);
        public final String installId = String.valueOf(++lastId);
        public final String ssId = UUID.randomUUID().toString();
        public final String uuId = UUID.randomUUID().toString();
        /** The vids of the AB experiments the device is in: none here. */
        public final String abConfigVids = "";
        final String appId;
        final String openUdid;
        final String clientUdid;
        /** Whether the last registration made this record. */
        public boolean isNew = true;
        public boolean realNameValid;
        public boolean adult;

        Device(String appId, String openUdid, String clientUdid) {
            this.appId = appId;
            this.openUdid = openUdid;
            this.clientUdid = clientUdid;
        }
    }

    private static final Map<String, Device> devices = new HashMap<>();
    private static long lastId = System.currentTimeMillis();

    private PlatformServer() {
    }

    /**
     * The device's record, made when the app's device is new to the server.
     */
    public static synchronized Device register(String appId, String openUdid, String clientUdid) throws ServerException {
        if (isBlank(appId) || isBlank(openUdid)) {
            throw new ServerException(CODE_BAD_REQUEST, "缺少应用ID或设备标识");
        }
        for (Device device : devices.values()) {
            if (device.appId.equals(appId) && device.openUdid.equals(openUdid)) {
                device.isNew = false;
                return device;
            }
        }
        Device device = new Device(appId, openUdid, clientUdid);
        devices.put(device.deviceId, device);
        return device;
    }

    /**
     * Checks a name and an 18-character resident ID number, whose characters 7 to 14 are the birth
     * date (yyyyMMdd), and keeps the result for the device.
     */
    public static synchronized Device verifyRealName(String deviceId, String name, String idNumber) throws ServerException {
        Device device = device(deviceId);
        if (isBlank(name) || idNumber == null || !idNumber.matches("\\d{17}[\\dXx]")) {
            throw new ServerException(CODE_BAD_REQUEST, "姓名或身份证号格式错误");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        Date birth;
        try {
            birth = format.parse(idNumber.substring(6, 14));
        } catch (ParseException e) {
            birth = null;
        }
        if (birth == null || birth.after(new Date())) {
            throw new ServerException(CODE_BAD_REQUEST, "身份证号中的出生日期无效");
        }
        Calendar adultSince = Calendar.getInstance();
        adultSince.add(Calendar.YEAR, -18);
        device.realNameValid = true;
        device.adult = !birth.after(adultSince.getTime());
        return device;
    }

    public static synchronized Device device(String deviceId) throws ServerException {
        Device device = deviceId == null ? null : devices.get(deviceId);
        if (device == null) {
            throw new ServerException(CODE_UNKNOWN_DEVICE, "设备不存在");
        }
        return device;
    }

    /**
     * All the server holds for the device, as text.
     */
    public static synchronized String deviceInfo(String deviceId) throws ServerException {
        Device device = device(deviceId);
        return "device_id=" + device.deviceId + ", install_id=" + device.installId + ", app_id=" + device.appId
                + ", openudid=" + device.openUdid + ", clientudid=" + device.clientUdid
                + ", real_name_valid=" + device.realNameValid + ", is_adult=" + device.adult;
    }

    public static synchronized String deleteDevice(String deviceId) throws ServerException {
        devices.remove(device(deviceId).deviceId);
        return "设备 " + deviceId + " 的信息已删除";
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
