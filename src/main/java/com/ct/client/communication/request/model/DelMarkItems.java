package com.ct.client.communication.request.model;

import java.util.List;

public class DelMarkItems implements java.io.Serializable {
    public List<String> idList;
}
