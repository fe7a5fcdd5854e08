/*
 * Wraps the platform LocationManager. start requests updates from each enabled provider on the
 * main looper and also replays that provider's last known fix. Every fix, new or replayed, goes
 * through onLocationChanged, which reverse-geocodes it to the first address line and hands it,
 * with its coordinates, to each registered listener. Listeners are kept without duplicates. stop
 * removes this object from all providers.
 */
package cn.dralatro.parking.baidu.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位服务：基于系统 LocationManager，start 后把每次定位(经纬度和地址)交给注册的监听
 */
public class LocationService implements LocationListener {

    public interface OnLocationListener {
        void onLocation(double latitude, double longitude, String address);
    }

    private final Context context;
    private final LocationManager locationManager;
    private final List<OnLocationListener> listeners = new ArrayList<>();

    public LocationService(Context context) {
        // Keeping the application context means the service does not hold an Activity alive for as
        // long as it exists.
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerListener(OnLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(OnLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * 向可用的定位源请求更新；已有的最近一次定位立即交出
     */
    @SuppressLint("MissingPermission")
    public void start() {
        try {
            for (String provider : locationManager.getProviders(true)) {
                // Updates are requested with a minimum interval of 2000 ms and a minimum distance
                // of 10 m. The main looper is passed, so callbacks run on the main thread
                // whichever thread calls start.
                locationManager.requestLocationUpdates(provider, 2000, 10, this, Looper.getMainLooper());
                Location last = locationManager.getLastKnownLocation(provider);
                // Replaying the cached fix gives listeners a position at once instead of waiting
                // for the first update; with two enabled providers, two fixes can arrive in a row.
                if (last != null) {
                    onLocationChanged(last);
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stays empty when geocoding throws, returns no result, or the first result has no address
        // lines.
        String address = "";
        try {
            // Geocoder is called on the thread that delivers the fix, which for updates requested
            // here is the main thread.
            List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getMaxAddressLineIndex() >= 0) {
                address = addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Iterating over a copy lets a listener unregister itself inside onLocation without a
        // ConcurrentModificationException.
        for (OnLocationListener listener : new ArrayList<>(listeners)) {
            listener.onLocation(location.getLatitude(), location.getLongitude(), address);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
