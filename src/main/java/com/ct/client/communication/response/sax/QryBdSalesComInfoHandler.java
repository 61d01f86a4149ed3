/*
 * Parses one product detail response into a single QryBdSalesComInfo. It fills the object's own
 * fields plus a package, a share configuration, and lists of album photos, gifts and Yck entries.
 * startElement pushes a context marker and creates the object for a section, characters buffers
 * text, and endElement routes the buffered text by the top marker and element name before popping.
 * Package and ShareConfig objects are attached to the main object when their end tags arrive, and
 * each Item is appended to the list matching its container. The result is read through
 * getBdSalesComInfo after parsing.
 */
package com.ct.client.communication.response.sax;

import com.ct.client.communication.response.model.QryBdSalesComInfo;
import com.ct.client.communication.response.model.QryBdSalesComInfoAlbumItem;
import com.ct.client.communication.response.model.QryBdSalesComInfoPackage;
import com.ct.client.communication.response.model.QryBdSalesComInfoShareConfig;
import com.ct.client.communication.response.model.QryBdSalesComInfoYckItem;
import com.ct.client.communication.response.model.SlsPrdListGiftItem;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class QryBdSalesComInfoHandler extends DefaultHandler {
    /**
     * Holds the text gathered since the most recent element start, so a leaf's value is complete
     * when the leaf closes.
     */
    private StringBuilder sb = new StringBuilder();
    /**
     * Null until Data starts, and every section is attached to it, so Package, ShareConfig and
     * Item elements are expected inside Data. getBdSalesComInfo returns null for a document
     * without Data.
     */
    private QryBdSalesComInfo bdSalesComInfo = null;
    /**
     * Created on each Package start and handed to bdSalesComInfo at Package end. If Package is
     * absent, the setter is never called.
     */
    private QryBdSalesComInfoPackage comInfoPackage = null;
    private QryBdSalesComInfoShareConfig comInfoShareConfig = null;
    /**
     * This field and the next two each refer to the Item being filled in its own section, and each
     * is replaced on every new Item there.
     */
    private QryBdSalesComInfoAlbumItem albumItem;
    private SlsPrdListGiftItem giftItem;
    private QryBdSalesComInfoYckItem yckItem;
    /**
     * Markers are section names, plus "PhotoAlbumItem", "GiftItem" and "YckItem" for Item elements
     * under PhotoAlbum, Gifts and Yck.
     */
    private List<String> parentTagList;

    public QryBdSalesComInfo getBdSalesComInfo() {
        return bdSalesComInfo;
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // 初始化集合
        parentTagList = new ArrayList<String>();
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        sb.setLength(0);
        // Only these section tags and Item change the stack. Leaf elements leave it alone, so the
        // top keeps naming their container.
        if("Data".equals(localName)) {
            parentTagList.add(localName);
            bdSalesComInfo = new QryBdSalesComInfo();
        } else if("Package".equals(localName)) {
            parentTagList.add(localName);
            comInfoPackage = new QryBdSalesComInfoPackage();
        } else if("ShareConfig".equals(localName)) {
            parentTagList.add(localName);
            comInfoShareConfig = new QryBdSalesComInfoShareConfig();
        } else if("PhotoAlbum".equals(localName)) {
            parentTagList.add(localName);
        } else if("Gifts".equals(localName)) {
            parentTagList.add(localName);
        } else if("Yck".equals(localName)) {
            parentTagList.add(localName);
        } else if("Item".equals(localName)) {
            // In Data>PhotoAlbum>Item the top is PhotoAlbum, so a new album item starts and
            // "PhotoAlbumItem" is pushed. An Item directly under Data, Package or ShareConfig
            // pushes nothing.
            if(getParentTag().equals("PhotoAlbum")){
                albumItem = new QryBdSalesComInfoAlbumItem();
                parentTagList.add("PhotoAlbumItem");
            } else if(getParentTag().equals("Gifts")){
                giftItem = new SlsPrdListGiftItem();
                parentTagList.add("GiftItem");
            } else if(getParentTag().equals("Yck")){
                yckItem = new QryBdSalesComInfoYckItem();
                parentTagList.add("YckItem");
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        super.endElement(uri, localName, qName);
        // Routed before any pop, so the leaf's container marker is still on top. For example,
        // <Stock>3</Stock> directly under Data reaches the Data branch and calls setStock("3").
        saxCharacters(sb.toString(),localName);
        if("Data".equals(localName)) {
            removeParentTag();
        } else if("Package".equals(localName)) {
           removeParentTag();
           // Popping first is harmless, because the Package routing has already run above and the
           // package object is complete.
           bdSalesComInfo.setComInfoPackage(comInfoPackage);
        } else if("ShareConfig".equals(localName)) {
            removeParentTag();
            bdSalesComInfo.setComInfoShareConfig(comInfoShareConfig);
        } else if("PhotoAlbum".equals(localName)) {
            removeParentTag();
        } else if("Gifts".equals(localName)) {
            removeParentTag();
        } else if("Yck".equals(localName)) {
            removeParentTag();
        } else if("Item".equals(localName)) {
            if(getParentTag().equals("PhotoAlbumItem")){
                // Appends to the list returned by getPhotoAlbumList. The item is added on its
                // closing tag, after Default and Url have been set.
                bdSalesComInfo.getPhotoAlbumList().add(albumItem);
                removeParentTag();
            } else if(getParentTag().equals("GiftItem")){
                // Unlike in the list handlers, gifts here belong to the main object, not to a
                // product item.
                bdSalesComInfo.getGiftList().add(giftItem);
                removeParentTag();
            } else if(getParentTag().equals("YckItem")){
                bdSalesComInfo.getYckList().add(yckItem);
                removeParentTag();
            }
        }
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        super.characters(ch, start, length);
        sb.append(ch, start, length);
    }

    /**
     * The same element name can mean different things by section. Default goes to setDefualt on
     * either an album item or a Yck item, and Name goes to a gift or a Yck entry, chosen by the
     * top marker. Unlisted names and an empty stack are ignored.
     */
    private void saxCharacters(String value,String localName) {
        if (localName == null || parentTagList.size() == 0) {
            return;
        }
        // Fields here are set only for leaves directly under Data. For example, a SalesProdId
        // nested inside Package is ignored because the top would then be Package.
        if(getParentTag().equals("Data")){
            if ("SalesProdName".equals(localName)) {
                bdSalesComInfo.setName(value);
            } else if ("Stock".equals(localName)) {
                bdSalesComInfo.setStock(value);
            } else if ("SalesProdPicUrl".equals(localName)) {
                bdSalesComInfo.setIconUrl(value);
            } else if("SalesProdType".equals(localName)){
                bdSalesComInfo.setSalesProdType(value);
            } else if("SalesProdId".equals(localName)){
                bdSalesComInfo.setSalesProdId(value);
            } else if("SalesProdDisInfo".equals(localName)){
                bdSalesComInfo.setDisInfo(value);
            } else if("SalesProdDisPicUrl".equals(localName)){
                bdSalesComInfo.setDisIcoUrl(value);
            } else if("SalesProdDisPrice".equals(localName)){
                bdSalesComInfo.setDisPrice(value);
            } else if("SalesProdPicInfo".equals(localName)){
                bdSalesComInfo.setSalesProdPicInfo(value);
            } else if("Ggcs".equals(localName)){
                bdSalesComInfo.setGgcs(value);
            } else if("Gwts".equals(localName)){
                bdSalesComInfo.setGwts(value);
            } else if("WithNumber".equals(localName)){
                bdSalesComInfo.setWithNumber(value);
            } else if("PackageUrl".equals(localName)){
                bdSalesComInfo.setPackageUrl(value);
            } else if("MarketPrice".equals(localName)){
                bdSalesComInfo.setMarketPrice(value);
            } else if("AbType".equals(localName)){
                bdSalesComInfo.setAbType(value);
            } else if("SalesProdZt".equals(localName)){
                bdSalesComInfo.setSalesProdZt(value);
            } else if("HyCount".equals(localName)){
                bdSalesComInfo.setHyCount(value);
            }
        } else if(getParentTag().equals("Package")){
            if ("MinAmount".equals(localName)) {
                comInfoPackage.setMinAmount(value);
            } else if ("AmoutBack".equals(localName)) {
                comInfoPackage.setAmoutBack(value);
            } else if ("TsYy".equals(localName)) {
                comInfoPackage.setTsYy(value);
            } else if ("TsDx".equals(localName)) {
                comInfoPackage.setTsDx(value);
            } else if ("TsCx".equals(localName)) {
                comInfoPackage.setTsCx(value);
            } else if("TsDcx".equals(localName)){
                comInfoPackage.setTsDcx(value);
            } else if("TsLl".equals(localName)){
                comInfoPackage.setTsLl(value);
            } else if("TsWifi".equals(localName)){
                comInfoPackage.setTsWifi(value);
            } else if("ComboId".equals(localName)){
                comInfoPackage.setComboId(value);
            } else if("DetailDescription".equals(localName)){
                comInfoPackage.setDetailDescription(value);
            }
        } else if(getParentTag().equals("ShareConfig")){
            if ("ShareTitle".equals(localName)) {
                comInfoShareConfig.setShareTitle(value);
            } else if ("ShareLink".equals(localName)) {
                comInfoShareConfig.setShareLink(value);
            } else if ("ShareImg".equals(localName)) {
                comInfoShareConfig.setShareImg(value);
            } else if ("ComString".equals(localName)) {
                comInfoShareConfig.setComString(value);
            }
        } else if(getParentTag().equals("PhotoAlbumItem")){
            if ("Default".equals(localName)) {
                albumItem.setDefualt(value);
            } else if ("Url".equals(localName)) {
                albumItem.setUrl(value);
            }

        } else if(getParentTag().equals("GiftItem")){
            if ("GiftSalesProdId".equals(localName)) {
                giftItem.giftSalesProdId = value;
            } else if ("GiftSalesProdCode".equals(localName)) {
                giftItem.giftSalesProdCode = value;
            } else if ("Name".equals(localName)) {
                giftItem.name = value;
            } else if ("IconUrl".equals(localName)) {
                giftItem.iconUrl = value;
            } else if ("Count".equals(localName)) {
                giftItem.count = value;
            } else if ("Remark".equals(localName)) {
                giftItem.remark = value;
            }
        } else if(getParentTag().equals("YckItem")){
            if ("Default".equals(localName)) {
                yckItem.setDefualt(value);
            } else if ("Amount".equals(localName)) {
                yckItem.setAmount(value);
            } else if ("Name".equals(localName)) {
                yckItem.setName(value);
            } else if ("Code".equals(localName)) {
                yckItem.setCode(value);
            } else if ("Tip".equals(localName)) {
                yckItem.setTip(value);
            } else if ("Type".equals(localName)) {
                yckItem.setType(value);
            }
        }
    }

    /**
     * The pop is guarded, so extra end tags on an empty stack do nothing.
     */
    private void removeParentTag() {
        if(parentTagList.size() > 0) {
            parentTagList.remove(parentTagList.size()-1);
        }
    }

    /**
     * Returns "" rather than failing on an empty stack, so the equals checks need no guard.
     */
    private String getParentTag() {
        return parentTagList.size() > 0 ? parentTagList.get(parentTagList.size()-1) : "";
    }

}
