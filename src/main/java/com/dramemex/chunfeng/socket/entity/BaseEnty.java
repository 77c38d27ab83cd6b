/*
 * Empty serializable base class; subclasses inherit its Serializable marker.
 */
package com.dramemex.chunfeng.socket.entity;

import java.io.Serializable;

public class BaseEnty implements Serializable {
}
