package com.ct.client.data.model;

import java.io.Serializable;

/**
 * A result handed to a screen of the first client version under the "BaseResult" extra.
 */
public class BaseResult implements Serializable {
}
