package com.ct.client.communication.request.model;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 报文体: one element per field, in the order put. A value is written by its toString(), so model
 * values write their own XML; a list writes its items one after another.
 */
public class Content {
    private Map<String, Object> fieldData = new LinkedHashMap<String, Object>();

    public void put(String key, Object value) {
        fieldData.put(key, value);
    }

    public Map<String, Object> getFieldData() {
        return fieldData;
    }

    public String toXmlString() {
        StringBuffer xml = new StringBuffer();
        xml.append("<Content>");
        for (Map.Entry<String, Object> field : fieldData.entrySet()) {
            Object value = field.getValue();
            xml.append("<").append(field.getKey()).append(">");
            if (value instanceof List) {
                for (Object item : (List<?>) value) {
                    xml.append(item);
                }
            } else if (value != null) {
                xml.append(value);
            }
            xml.append("</").append(field.getKey()).append(">");
        }
        xml.append("</Content>");
        return xml.toString();
    }
}
