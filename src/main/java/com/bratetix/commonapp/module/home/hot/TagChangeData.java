package com.bratetix.commonapp.module.home.hot;

import java.io.Serializable;

/**
 * Has no fields. Only its type carries meaning.
 */
public class TagChangeData implements Serializable {

}
