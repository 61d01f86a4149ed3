/*
 * Builds the list of cities once, in the constructor, from the CityList.txt asset. The file is
 * read into one string, parsed as a JSON object whose CityList array gives one LocationInfo per
 * entry, and then kept for lookups. Because the work runs in the constructor, the asset is read on
 * the thread that creates the loader. A read or parse failure is only printed, so the list may be
 * empty or partly filled.
 */
package com.ct.client.phonenum;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityListLoader
{

    private Context context;
    /**
     * Filled only by parseCities and returned as is by getCities, so changes a caller makes to the
     * returned list change this loader's list too.
     */
    private List<LocationInfo> cities = new ArrayList<LocationInfo>();;
    private static String cityListFile = "CityList.txt";


    public CityListLoader(Context context)
    {
        this.context = context;
        loadCities();
    }

    public List<LocationInfo> getCities()
    {
        return cities;
    }

    /**
     * Scans the list in order and returns the first city whose city code equals code. Returns null
     * when code is null or nothing matches.
     */
    public LocationInfo findCity(String code)
    {
        LocationInfo result = null;
        if (code != null)
            for (Iterator iterator = cities.iterator(); iterator.hasNext();)
            {
                result = (LocationInfo)iterator.next();
                if (!code.equals(result.getCityCode()))
                    continue;
                return result;
            }

        return null;
    }

     private void loadCities()
    {
        String json = readCityFile();
        parseCities(json);
    }

    /**
     * Returns null when the asset can't be opened or read. The stream is closed in every case once
     * it has been opened.
     */
    private String readCityFile()
    {
        AssetManager am = context.getAssets();
        InputStream is = null;
        String contents = null;
        try
        {
            is = am.open(cityListFile);
            contents = readStream(is);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return contents;
    }

    /**
     * Decodes the stream as UTF-8 and joins the lines with no separators between them. The reader
     * does not close the stream here; readCityFile closes it.
     */
    private String readStream(InputStream inputStream)
    {
        StringBuffer sb = new StringBuffer();
        try
        {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf8"));
            String line = "";
            while ((line = reader.readLine()) != null)
            {
                sb.append(line);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Any exception, including one caused by a null json from a failed read or by a missing key,
     * is caught here. Entries added before the failure stay in the list and the rest are skipped.
     */
    private void parseCities(String json)
    {
        try
        {
            JSONObject record = new JSONObject(json);
            JSONArray items = record.getJSONArray("CityList");
            StringBuffer sb = new StringBuffer();
            LocationInfo pcCity = null;
            for (int i = 0; i < items.length(); i++)
            {
                JSONObject c = items.getJSONObject(i);
                String pinYinCode = c.getString("PinYinCode");
                String pinYin = c.getString("PinYin");
                // PinYinShort is read into firstChar and FirstChar into pingYinShort. Keep this
                // pairing in line with the LocationInfo constructor (shortPinyin, then group).
                String firstChar = c.getString("PinYinShort");
                String pingYinShort = c.getString("FirstChar");
                String cityName = c.getString("cityName");
                String provName = c.getString("provName");
                String cityCode = c.getString("cityCode");
                String provCode = c.getString("provCode");
                String haobaiCode = c.getString("haobaiCode");
                String sidCode = c.getString("SIDCode");
                pcCity = new LocationInfo(pinYinCode, pinYin, firstChar,
                        pingYinShort, cityCode, provCode, cityName, provName,
                        haobaiCode, sidCode);
                cities.add(pcCity);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
