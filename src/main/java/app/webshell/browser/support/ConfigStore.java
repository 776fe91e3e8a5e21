/*
 * Keeps string and long settings in one private SharedPreferences file and mirrors them in a
 * static Hashtable. GetAllConfig copies every stored entry into the cache. The setters write the
 * cache and then commit to the file, while the getters read only the cache. Values saved in an
 * earlier run are therefore visible only after GetAllConfig has run.
 */
package app.webshell.browser.support;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.shell.main.StringDecoder;

import java.util.Hashtable;
import java.util.Map;

public class ConfigStore {


    /**
     * Hashtable rejects null keys and values, so storing either one throws NullPointerException.
     */
    public  static Hashtable<String, Object> cacheConfig =  new Hashtable<String, Object>() ;

    public static void  GetAllConfig(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode(""), Activity.MODE_PRIVATE);
        Map<String,?> map=sharedPreferences.getAll();//获取对应xml文件key和value
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            cacheConfig.put(entry.getKey(), entry.getValue());
        }
    }

    public static  void  SetConfig(Context context,String key, String value)
    {
        cacheConfig.put(key,value);

        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode(""), Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit writes synchronously and blocks the caller until the file is saved.
        editor.commit();
    }

    public static  String  GetConfig(Context context,String key ) {
        return  GetConfig(context, key, "");
    }

    public static  String  GetConfig(Context context,String key , String defaultValue)
    {
        // A null key goes straight to the default, because Hashtable lookups would throw on null.
        if(key!=null && cacheConfig.containsKey(key) )
        {
            // Throws ClassCastException if the key holds a non-String, such as a value stored
            // through the long setter.
            return (String) cacheConfig.get(key);
        }

        return defaultValue;
    }


    public static  void  SetConfig(Context context,String key,  long value)
    {
        cacheConfig.put(key,value);
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode(""), Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static  long  GetConfig(Context context,String key , long defaultValue)
    {
        if(key!=null && cacheConfig.containsKey(key) )
        {
            // Unboxes only a Long, so a String or an Integer stored under the key throws
            // ClassCastException.
            return (long) cacheConfig.get(key);
        }

        return defaultValue;
    }

    public static  void  ClearConfig(Context context,String key)
    {
        cacheConfig.remove(key);
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode(""), Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.commit();
    }
}
