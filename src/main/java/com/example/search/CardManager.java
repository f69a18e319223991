package com.example.search;

import java.util.ArrayList;

public class CardManager {
    // gap: the cards of the search screen
    public final ArrayList cards = new ArrayList();
}
