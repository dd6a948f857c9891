package com.tormedex.bean.Store;

import java.io.Serializable;

public class SubTempletInfo implements Serializable {
}
