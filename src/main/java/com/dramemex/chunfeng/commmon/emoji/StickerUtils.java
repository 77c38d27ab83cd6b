/*
 * Loads sticker definitions from XML assets in which each row element holds id, name and path
 * children, turning every row into a map with those three keys. getSticker parses
 * sticker/sticker.xml into a static list shared by all callers, then looks up one entry by id,
 * while getStick parses any named asset afresh and returns all of its rows. Read and parse errors
 * are printed and yield null.
 */
package com.dramemex.chunfeng.commmon.emoji;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class StickerUtils {

    private static StickerUtils stickerUtils;
    /**
     * Static cache of rows from sticker/sticker.xml. getSticker treats a non-empty list as already
     * loaded, so an asset with no rows is read again on every call.
     */
    private static List<HashMap<String, String>> mapList=new ArrayList<HashMap<String, String>>();

    private StickerUtils(){}

    /**
     * Creates the single instance on first use and returns the same one afterwards.
     */
    public static StickerUtils getInstance() {
        if (stickerUtils==null){
            stickerUtils=new StickerUtils();
        }
        return stickerUtils;
    }

    public  HashMap<String, String> getSticker(Context context,String stickerName) {
        try {

            // Once rows are cached, the context is not used and no asset is opened.
            if (mapList!=null&&!mapList.isEmpty()) {
                return  checkSticker(stickerName);
            }
            InputStream is =  context.getAssets().open("sticker/sticker.xml");

            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder;
            builder = factory.newDocumentBuilder();
            Document document= builder.parse(is);
            Element element=document.getDocumentElement();

            NodeList nodeList=element.getElementsByTagName("row");
            for(int i=0;i<nodeList.getLength();i++){
                Element row=(Element)nodeList.item(i);

                // Each child is taken as the first matching element under the row, so a row
                // lacking id, name or path makes item(0) null and this call throws.
                String sid=row.getElementsByTagName("id").item(0).getTextContent();
                String sname=row.getElementsByTagName("name").item(0).getTextContent();
                String spath=row.getElementsByTagName("path").item(0).getTextContent();

                HashMap<String, String> maps=new HashMap<String, String>();
                maps.put("id", sid);
                maps.put("name", sname);
                maps.put("path", spath);

                mapList.add(maps);
            }
            // Runs after the cache is filled, so the first call both loads and looks up.
            return  checkSticker(stickerName);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
        // Reached only after a caught IOException, ParserConfigurationException or SAXException,
        // so callers see the same null as for an unknown id.
        return null;
    }

    /**
     * Scans the cached rows in document order and returns the first whose id equals sid exactly.
     * For example, with ids "1", "2", "2", a lookup of "2" returns the second row. It returns null
     * if none match.
     */
    private static HashMap<String, String> checkSticker(String sid) {
        for (HashMap<String, String> map:mapList){
            if (map.get("id").equals(sid)) return  map;
        }
        return null;
    }

    /**
     * Builds a new list on each call without touching the cache, keeping rows in document order.
     * It returns null on the same caught errors.
     */
    public static ArrayList<HashMap<String, String>> getStick(Context context,String stick_xml){
        try {
            ArrayList<HashMap<String, String>> list=new ArrayList<HashMap<String,String>>();

            InputStream is = context.getAssets().open(stick_xml);

            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document= builder.parse(is);
            Element element=document.getDocumentElement();

            NodeList nodeList=element.getElementsByTagName("row");
            for(int i=0;i<nodeList.getLength();i++){
                Element row=(Element)nodeList.item(i);

                String sid=row.getElementsByTagName("id").item(0).getTextContent();
                String sname=row.getElementsByTagName("name").item(0).getTextContent();
                String spath=row.getElementsByTagName("path").item(0).getTextContent();

                HashMap<String, String> maps=new HashMap<String, String>();
                maps.put("id", sid);
                maps.put("name", sname);
                maps.put("path", spath);

                list.add(maps);
            }

            return list;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
        return null;
    }

}
