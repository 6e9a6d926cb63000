/*
 * Declares an empty public class with no fields or methods.
 */
package com.elderio.kaiseshighrapatankoniyantritkare.addicon;

public class AllAsynctaskBanner {
			
}
