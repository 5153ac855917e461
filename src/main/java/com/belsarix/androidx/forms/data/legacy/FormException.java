/*
 * An IOException subtype offering only a no-argument and a message constructor.
 */
package com.belsarix.androidx.forms.data.legacy;

import java.io.IOException;

public class FormException extends IOException
{

    public FormException() { super();}

    public FormException(String s)
    {
        super(s);
    }

}
