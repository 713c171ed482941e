/*
 * The pending arithmetic step; DEFAULT means no operator is waiting.
 */
package eu.alranor.converterlt;

enum Operation {ADDING, SUBTRACTING, DEFAULT;}
