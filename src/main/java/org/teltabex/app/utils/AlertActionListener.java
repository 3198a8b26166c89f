/*
 * Alert callbacks with no-op defaults, so implementers override only what they need.
 */
package org.teltabex.app.utils;

public interface AlertActionListener {


    default void cancelActionClick(){

    }


    default void okActionClick(){


    }


    default void textFieldValue(String value){

    }

}
