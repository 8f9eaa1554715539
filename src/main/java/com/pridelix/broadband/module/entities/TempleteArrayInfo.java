/*
 * Empty generic class; no member uses its type parameter T.
 */
package com.pridelix.broadband.module.entities;

public class TempleteArrayInfo<T>{
}
